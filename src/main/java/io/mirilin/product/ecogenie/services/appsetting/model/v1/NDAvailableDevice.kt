package io.mirilin.product.ecogenie.services.appsetting.model.v1

/** A device model the app may set up, as the app settings name it. */
data class NDAvailableDevice(val model: String)
