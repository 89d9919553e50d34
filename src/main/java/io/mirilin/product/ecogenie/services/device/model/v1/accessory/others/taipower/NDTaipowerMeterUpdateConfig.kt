/*
 * Declares a Moshi-serializable update config for a meter accessory, typed on TaipowerMeterAttrs,
 * passing name and hostUuid (default empty) to NDAccessoryUpdateConfig.
 */
package io.mirilin.product.ecogenie.services.device.model.v1.accessory.others.taipower

import io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes.TaipowerMeterAttrs

import com.squareup.moshi.JsonClass

import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDAccessoryUpdateConfig

@JsonClass(generateAdapter = true)
class NDTaipowerMeterUpdateConfig(
    name: String,
    hostUuid: String = "",
) : NDAccessoryUpdateConfig<TaipowerMeterAttrs>(name, hostUuid)
