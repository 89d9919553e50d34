package io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.hybridwaterheater

import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.EcnControlConfig

/** Sets a hybrid water heater's mode of working with the solar power system. */
class NDHybridWaterHeaterControlConfig(val pvGenerationMode: String?) : EcnControlConfig()
