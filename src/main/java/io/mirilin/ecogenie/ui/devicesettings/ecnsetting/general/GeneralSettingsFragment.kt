package io.mirilin.ecogenie.ui.devicesettings.ecnsetting.general

import android.view.View
import androidx.fragment.app.Fragment

/** The settings screen of an ECHONET device. */
class GeneralSettingsFragment : Fragment() {
    /** The row that tells where motion was last detected. */
    lateinit var lastMotionLocation: View

    fun updateLastMotionLocationVisibility(show: Boolean) {
        lastMotionLocation.visibility = if (show) View.VISIBLE else View.GONE
    }
}
