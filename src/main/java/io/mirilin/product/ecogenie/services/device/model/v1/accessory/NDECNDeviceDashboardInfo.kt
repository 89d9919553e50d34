package io.mirilin.product.ecogenie.services.device.model.v1.accessory

import serialization.SerializedEnum

/**
 * The dashboard of an ECHONET Lite device.
 */
interface NDECNDeviceDashboardInfo {
    /**
     * The operation status property (EPC 0x80); [epcValue] is its code in decimal.
     */
    enum class OperationStatus(val epcValue: String) : SerializedEnum {
        ON("48"),
        OFF("49"),
        ;

        override fun getSerializedName(): String = epcValue

        companion object {
            fun fromValue(value: String): OperationStatus = entries.first { it.epcValue == value }
        }
    }
}
