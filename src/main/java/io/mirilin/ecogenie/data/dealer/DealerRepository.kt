/*
 * Keeps a local cache of gateway-to-dealer assignments in the "dealer" table and exposes it as a
 * list that updates itself. observeDealers reads rows with raw SQL through Room's createFlow.
 * saveDealers and setDealer write rows through DealerDao. setDealer asks the remote service to
 * assign a dealer, then fetches all dealers again and stores them, emitting loading, error or
 * success events as it goes.
 */
package io.mirilin.ecogenie.data.dealer

import androidx.room.coroutines.createFlow
import io.mirilin.ecogenie.architecture.util.Status
import io.mirilin.ecogenie.data.BaseRepository
import io.mirilin.ecogenie.network.retrofit.ensureNDError
import io.mirilin.ecogenie.storage.db.dao.DealerDao
import io.mirilin.ecogenie.storage.db.data.DealerInfo
import io.mirilin.product.ecogenie.services.device.dealer.DealerService
import io.mirilin.product.ecogenie.services.device.model.v1.gateway.dealer.Dealers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import resource.Event
import resource.Resource

class DealerRepository(private val dealerService: DealerService, private val dealerDao: DealerDao) :
    BaseRepository<Dealers>() {

    // Re-emits whenever the "dealer" table changes
    override fun observeDealers() =
        createFlow(dealerDao.db, false, arrayOf("dealer")) { connection ->
            connection.prepare(
                "SELECT dealer_id, dealer_name, dealer_registered_at, gateway_registered_at, gateway_uuid, name, pid FROM dealer"
            ).use { statement ->
                val dealers = mutableListOf<DealerInfo>()
                // Each getText index follows the column order of the SELECT above, so reordering
                // that column list shifts every index (4 is gateway_uuid, 6 is pid).
                while (statement.step()) {
                    // gatewayUuid, name and pid are read without a null check, so those columns
                    // must hold values; the dealer fields and both timestamps may be null.
                    dealers.add(
                        DealerInfo(
                            gatewayUuid = statement.getText(4),
                            dealerId = if (statement.isNull(0)) null else statement.getText(0),
                            dealerName = if (statement.isNull(1)) null else statement.getText(1),
                            gatewayRegisteredAt = if (statement.isNull(3)) null else statement.getText(3),
                            dealerRegisteredAt = if (statement.isNull(2)) null else statement.getText(2),
                            name = statement.getText(5),
                            pid = statement.getText(6),
                        )
                    )
                }
                // The list is the result of the use block and so becomes the emitted value; a
                // table with no rows emits an empty list.
                dealers
            }
        }

    /**
     * Maps each gateway in the response to exactly one DealerInfo; an empty gateways list leads to
     * an empty insert.
     */
    override suspend fun saveDealers(dealers: Dealers) {
        dealerDao.insertDealers(
            dealers.gateways.map {
                // The gateway's gatewayUuid keys the row (gateway_uuid).
                DealerInfo(
                    gatewayUuid = it.gatewayUuid,
                    dealerId = it.dealerId,
                    dealerName = it.dealerName,
                    gatewayRegisteredAt = it.gatewayRegisteredAt,
                    dealerRegisteredAt = it.dealerRegisteredAt,
                    name = it.name,
                    pid = it.pid,
                )
            }
        )
    }

    /**
     * The flow is cold: nothing is sent until it is collected, and each collection repeats both
     * requests. flowOn moves the service calls and the insert onto the IO dispatcher.
     */
    fun setDealer(gatewayId: String, dealerId: String) = flow {
        // LOADING is emitted before any network call, so collectors can show progress.
        emit(Event(Resource(Status.LOADING, null)))
        val response = dealerService.setDealer(
            gatewayId = gatewayId,
            dealerId = dealerId,
        )
        if (!response.isSuccessful) {
            // A failed assignment ends the flow here with the code from ensureNDError, so the
            // dealer list is not fetched again.
            emit(Event(Resource(Status.ERROR, null, response.ensureNDError().code, null)))
            return@flow
        }
        val dealersResponse = dealerService.getDealers()
        // A failed fetch is skipped and SUCCESS is still emitted, leaving the old cached rows in
        // place; a null body becomes an empty list and inserts nothing.
        if (dealersResponse.isSuccessful) {
            dealerDao.insertDealers(
                dealersResponse.body?.gateways.orEmpty().map {
                    DealerInfo(
                        gatewayUuid = it.gatewayUuid,
                        dealerId = it.dealerId,
                        dealerName = it.dealerName,
                        gatewayRegisteredAt = it.gatewayRegisteredAt,
                        dealerRegisteredAt = it.dealerRegisteredAt,
                        name = it.name,
                        pid = it.pid,
                    )
                }
            )
        }
        // SUCCESS carries no data; the fresh rows reach collectors only through the table.
        emit(Event(Resource(Status.SUCCESS, null)))
    }.flowOn(Dispatchers.IO)

}
