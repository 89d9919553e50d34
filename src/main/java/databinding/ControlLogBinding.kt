package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * View binding of a control-log row (layout kind [kind]): its icon, type, scope, time and value.
 */
class ControlLogBinding(
    val root: ConstraintLayout,
    val iconView: View,
    val typeText: View,
    val scopeText: View,
    val timeText: View,
    val valueText: View,
    val kind: Int,
)
