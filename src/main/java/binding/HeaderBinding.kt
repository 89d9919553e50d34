package binding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.mirilin.ecogenie.R

/** View binding of a screen's header: its title. */
class HeaderBinding(val root: ConstraintLayout, val titleText: TextView) {
    companion object {
        fun bind(root: ConstraintLayout) = HeaderBinding(root, root.findViewById(R.id.titleText))
    }
}
