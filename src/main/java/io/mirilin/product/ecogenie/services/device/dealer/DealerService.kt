/*
 * Declares suspending calls to list dealers and to assign a dealer, by ID, to a gateway, returning
 * Unit.
 */
package io.mirilin.product.ecogenie.services.device.dealer

import io.mirilin.product.ecogenie.NDEcogenieResponse
import io.mirilin.product.ecogenie.services.device.model.v1.gateway.dealer.Dealers

public interface DealerService {
  public suspend fun getDealers(): NDEcogenieResponse<Dealers>

  public suspend fun setDealer(gatewayId: String, dealerId: String):
      NDEcogenieResponse<Unit>
}
