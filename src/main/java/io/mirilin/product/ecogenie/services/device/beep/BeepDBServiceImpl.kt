/*
 * Reads the air-conditioner brand list and one brand's supported models from the cloud, each as a
 * single GET decoded into the shown list class.
 */
package io.mirilin.product.ecogenie.services.device.beep

import io.mirilin.product.ecogenie.NDEcogenieHandler
import io.mirilin.product.ecogenie.NDEcogenieResponse
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.beep.AirConBrandList
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.beep.AirConSupportList

/** [BeepDBService] over the cloud's `v1/beep/brands`. */
internal class BeepDBServiceImpl(private val handler: NDEcogenieHandler) : BeepDBService {
    override suspend fun getBrands(): NDEcogenieResponse<AirConBrandList> =
        handler.call("GET", "v1/beep/brands", AirConBrandList::class.java)

    /**
     * brandId goes into the path unchanged, between brands/ and /models.
     */
    override suspend fun getSupportList(brandId: String): NDEcogenieResponse<AirConSupportList> =
        handler.call("GET", "v1/beep/brands/$brandId/models", AirConSupportList::class.java)
}
