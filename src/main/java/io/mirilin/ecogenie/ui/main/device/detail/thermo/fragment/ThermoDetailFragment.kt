package io.mirilin.ecogenie.ui.main.device.detail.thermo.fragment

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment
import io.mirilin.product.ecogenie.services.device.model.v1.enums.TemperatureScale

/** A thermo device's detail: its temperature and humidity charts. */
class ThermoDetailFragment : NDBaseFragment() {
    lateinit var humidityLineChartWrapper: View

    lateinit var temperatureLineChartWrapper: View

    /** The device's state as last read. */
    val thermoState = lazy { ThermoState() }

    class ThermoState(var temperatureScale: TemperatureScale? = null)

    /** Whether [event] falls within [view] on screen. */
    fun isTouchInside(event: MotionEvent, view: View): Boolean {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        return rect.contains(event.rawX.toInt(), event.rawY.toInt())
    }
}
