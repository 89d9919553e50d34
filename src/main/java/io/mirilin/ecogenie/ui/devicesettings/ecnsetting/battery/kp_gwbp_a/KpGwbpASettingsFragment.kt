package io.mirilin.ecogenie.ui.devicesettings.ecnsetting.battery.kp_gwbp_a

import android.view.View
import androidx.fragment.app.Fragment

/** The settings screen of a KP-GWBP-A battery. */
class KpGwbpASettingsFragment : Fragment() {
    /** The row that tells where motion was last detected. */
    lateinit var lastMotionLocation: View

    fun updateLastMotionLocationVisibility(show: Boolean) {
        lastMotionLocation.visibility = if (show) View.VISIBLE else View.GONE
    }
}
