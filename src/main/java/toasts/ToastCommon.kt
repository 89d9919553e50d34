package toasts

import android.widget.Toast
import androidx.fragment.app.Fragment

object ToastCommon {
    /**
     * Shows [text] for [seconds] (3 or more: a long toast) when given, then runs [then].
     */
    fun show(fragment: Fragment, text: String?, then: (() -> Unit)?, seconds: Int) {
        if (text != null) {
            Toast.makeText(fragment.requireContext(), text, if (seconds >= 3) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
        }
        then?.invoke()
    }
}
