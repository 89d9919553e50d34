/*
 * Holds the enums for Ecocute control and status values, each mapping a constant to the string it
 * is serialized as through SerializedEnum. fromMode and fromStatus map such a string back to its
 * constant by a linear search over the entries.
 */
package io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.ecocute

import com.squareup.moshi.JsonClass
import serialization.SerializedEnum

open class NDEcocuteControls {
    @JsonClass(generateAdapter = false)
    enum class WaterHeatingMode(val mode: String) : SerializedEnum {
        Auto("65"),
        ManualOff("67"),
        ManualOn("66");

        override fun getSerializedName(): String {
            return this.mode
        }

        companion object {
            /**
             * first throws NoSuchElementException when no entry has this mode, so an unrecognised
             * string fails instead of returning null.
             */
            fun fromMode(mode: String): WaterHeatingMode = WaterHeatingMode.entries.first {
                it.mode == mode
            }
        }
    }

    @JsonClass(generateAdapter = false)
    enum class BathAutoMode(val mode: String) : SerializedEnum {
        /**
         * These are the same strings WaterHeatingMode uses, so the enum type, not the string,
         * tells the two apart.
         */
        AutoOn("65"),
        AutoOff("66");

        override fun getSerializedName(): String {
            return this.mode
        }

        companion object {
            fun fromMode(mode: String): BathAutoMode = BathAutoMode.entries.first {
                it.mode == mode
            }
        }
    }

    @JsonClass(generateAdapter = false)
    enum class WaterHeaterStatus(val status: String) : SerializedEnum {
        Heating("65"),
        NotHeating("66");

        override fun getSerializedName(): String {
            return this.status
        }

        companion object {
            fun fromStatus(status: String): WaterHeaterStatus =
                WaterHeaterStatus.entries.first {
                    it.status == status
                }
        }
    }
}
