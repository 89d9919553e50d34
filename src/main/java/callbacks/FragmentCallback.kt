package callbacks

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import io.mirilin.ecogenie.ui.main.device.entry.DeviceEntryFragment

/**
 * Runs when a screen's sheet is closed; [kind] picks what it does. Kind 1 shows the device tab's
 * empty text when its list is empty; kind 27 hides the keyboard of the screen's window.
 */
class FragmentCallback(val fragment: Fragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The device list was shown: its empty text follows.
            1 -> (fragment as DeviceEntryFragment).binding.recyclerView.updateEmptyState()
            27 -> {
                val view = fragment.view ?: return
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }
}
