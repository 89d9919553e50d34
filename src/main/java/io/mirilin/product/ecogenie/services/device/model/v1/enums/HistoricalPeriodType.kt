/*
 * Lists the day and minute history periods, each exposed through its raw string as serializedName.
 * fromType throws on an unknown raw value, while fromTypeOrNull returns null.
 */
package io.mirilin.product.ecogenie.services.device.model.v1.enums

import serialization.WithSerializedName

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class HistoricalPeriodType(val raw: String) : WithSerializedName {
    DAY("day"),
    MINUTE("minute"),
    ;

    override val serializedName: String
        get() = raw

    companion object {
        fun fromType(raw: String) = values().first { it.raw == raw }
        fun fromTypeOrNull(raw: String) = values().firstOrNull { it.raw == raw }
    }
}
