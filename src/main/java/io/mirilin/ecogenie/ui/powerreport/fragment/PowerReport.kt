package io.mirilin.ecogenie.ui.powerreport.fragment

import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel

/** The device a power report is about, by its [model]. */
class PowerReport(private val model: NDDeviceModel) {
    fun getModel(): NDDeviceModel = model
}
