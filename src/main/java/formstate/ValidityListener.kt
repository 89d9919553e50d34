package formstate

/** Told whether a form's input is valid, to enable its next button. */
interface ValidityListener {
    fun setNextButtonEnabled(enabled: Boolean)
}
