package binding

import android.view.View
import io.mirilin.ecogenie.R

/** View binding of the B-route setup page: the B-route ID and password fields. */
class BrouteConfigBinding(val root: View, val smartMeterInput: View, val textInput: View) {
    companion object {
        fun bind(root: View) = BrouteConfigBinding(root, root.findViewById(R.id.smartMeterInput), root.findViewById(R.id.textInput))
    }
}
