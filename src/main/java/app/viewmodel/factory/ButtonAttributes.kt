package app.viewmodel.factory

import io.mirilin.ecogenie.R

/** The XML attributes each of the app's buttons reads, in the order it reads them. */
object ButtonAttributes {
    /** actionStyle. */
    val alertActionButton: IntArray = R.styleable.AlertActionButton

    /** Fill colour, then stroke colour. */
    val generalRoundButton: IntArray = R.styleable.GeneralRoundButton

    /** serviceButtonType. */
    val serviceRoundButton: IntArray = R.styleable.ServiceRoundButton

    /** Text appearance, then text colour. */
    val textButton: IntArray = R.styleable.TextButton
}
