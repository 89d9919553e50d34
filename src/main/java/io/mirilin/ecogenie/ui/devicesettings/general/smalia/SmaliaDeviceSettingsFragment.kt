package io.mirilin.ecogenie.ui.devicesettings.general.smalia

import android.view.View
import androidx.fragment.app.Fragment

/** The settings screen of a Smalia device. */
class SmaliaDeviceSettingsFragment : Fragment() {
    /** The row that tells where motion was last detected. */
    lateinit var lastMotionLocation: View

    fun updateLastMotionLocationVisibility(show: Boolean) {
        lastMotionLocation.visibility = if (show) View.VISIBLE else View.GONE
    }
}
