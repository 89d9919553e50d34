package io.mirilin.product.ecogenie.services.device.model.v1.accessory

/**
 * The readings part of a device's dashboard.
 */
interface DashboardInfo {
    /**
     * When the device produced the readings, in epoch milliseconds; null when unknown.
     */
    fun generatedAt(): Long?
}
