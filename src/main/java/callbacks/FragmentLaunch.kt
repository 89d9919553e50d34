package callbacks

import androidx.fragment.app.Fragment

/**
 * Runs when a screen's sheet comes up; [kind] picks what it does. Kind 18 clears the focus of the
 * screen's views so no field keeps the keyboard under the sheet.
 */
class FragmentLaunch(val kind: Int, val fragment: Fragment, val arg: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            18 -> fragment.view?.clearFocus()
        }
    }
}
