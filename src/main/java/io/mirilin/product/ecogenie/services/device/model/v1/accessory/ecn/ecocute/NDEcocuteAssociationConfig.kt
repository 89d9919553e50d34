package io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.ecocute

import com.squareup.moshi.JsonClass
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.NDEcnDeviceAssociationConfig
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel

/**
 * Associates an ECOCUTE with a gateway.
 */
@JsonClass(generateAdapter = true)
class NDEcocuteAssociationConfig(
    name: String? = null,
    gatewayUuid: String,
    attributes: ECNDeviceAssociationAttrs,
) : NDEcnDeviceAssociationConfig(name, gatewayUuid, attributes, NDDeviceModel.ECOCUTE)
