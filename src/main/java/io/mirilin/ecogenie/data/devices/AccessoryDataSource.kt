/*
 * Exposes one accessory, identified by hostUuid and uuid, as a NetworkBoundResource. Its cache
 * side is live data from the accessory table. Its network side runs only when fetchFromNetwork is
 * set, and fetched accessories are upserted under hostUuid.
 */
package io.mirilin.ecogenie.data.devices

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import io.mirilin.ecogenie.data.NetworkBoundResource
import io.mirilin.ecogenie.storage.db.data.AccessoryInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDAccessory
import queries.AccessoryQuery

internal class AccessoryDataSource(
	private val repository: HemsDeviceRepository,
	private val hostUuid: String,
	private val fetchFromNetwork: Boolean,
	private val uuid: String
) : NetworkBoundResource<AccessoryInfo, NDAccessory<*>>() {

	/**
	 * The cached value is ignored, because whether to fetch is fixed when the source is built.
	 */
	override fun shouldFetch(data: AccessoryInfo?): Boolean = fetchFromNetwork

	override fun createCall(): LiveData<Any> = liveData(block = accessoryLiveDataBlock(repository, uuid))

	override fun observeCache(): LiveData<AccessoryInfo> {
		val dao = repository.accessoryDao
		// The query re-runs whenever the accessory table is invalidated, and it runs outside a
		// transaction.
		return dao.db.invalidationTracker.createLiveData(
			arrayOf("accessory"),
			false,
			AccessoryQuery(hostUuid, uuid, dao, 0)
		)
	}

	override suspend fun saveAccessory(accessory: NDAccessory<*>) {
		repository.upsertAccessory(hostUuid, accessory)
	}

}
