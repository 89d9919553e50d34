package io.mirilin.product.ecogenie.services.device.beep

import io.mirilin.product.ecogenie.NDEcogenieResponse
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.beep.AirConBrandList
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.beep.AirConSupportList

/**
 * **BEEP** API - AirCon DB
 */
public interface BeepDBService {
  /**
   * Get AirCon Brand List
   */
  public suspend fun getBrands(): NDEcogenieResponse<AirConBrandList>

  /**
   * Get AirCon model support list
   * by brand id
   */
  public suspend fun getSupportList(brandId: String): NDEcogenieResponse<AirConSupportList>
}
