package io.mirilin.ecogenie.ui.devicesetup.wifiscan.ble

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** Base of the pages that set a device's Wi-Fi over BLE; [deviceName] is the device being set. */
open class BaseWiFiFragment : NDBaseFragment() {
    var deviceName = ""

    /** Runs [action] now if the fragment is resumed, else once it next is. */
    fun runWhenReady(action: Runnable) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            action.run()
            return
        }
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    source.lifecycle.removeObserver(this)
                    action.run()
                }
            }
        })
    }
}
