package io.mirilin.product.ecogenie.services.appsetting.model.v1

/** The app settings the cloud sends: the device models that may be set up. */
class AppAttributes(private val availableDevices: List<NDAvailableDevice>) {
    fun getAvailableDevices(): List<NDAvailableDevice> = availableDevices
}
