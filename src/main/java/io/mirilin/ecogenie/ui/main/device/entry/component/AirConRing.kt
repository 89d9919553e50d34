package io.mirilin.ecogenie.ui.main.device.entry.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The on/off ring of an air conditioner or floor heater card; [isOn] is the device's state. */
class AirConRing(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    var isOn: Boolean = false
        set(value) {
            field = value
            isActivated = value
        }

    /** Runs on a tap of the ring: the card's on/off control. */
    var subscribeKey: ((AirConRing) -> Unit)? = null
}
