package io.mirilin.ecogenie.data.devices

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.util.performSuspending
import cachedao.ControlLogAction
import controllog.ControlLogDao
import cachedao.ControlLogQuery
import io.mirilin.ecogenie.network.retrofit.ensureNDError
import io.mirilin.ecogenie.storage.cache.data.ControlLogEntity
import io.mirilin.ecogenie.storage.cache.data.toEntity
import io.mirilin.product.ecogenie.services.ApiException
import io.mirilin.product.ecogenie.services.NDError
import io.mirilin.product.ecogenie.services.device.control.DeviceControlService

internal class ControlLogPagingSource(
	val deviceUuid: String,
	val fromTimestamp: Long,
	val toTimestamp: Long,
	private val controlLogDao: ControlLogDao,
	private val controlService: DeviceControlService
) : PagingSource<String, ControlLogEntity>() {

	private val window = Triple(deviceUuid, fromTimestamp, toTimestamp)

	// Cache is valid if it has items and was created within the last 30 seconds
	private suspend fun isCacheValid(): Boolean {
		val count = performSuspending(
			controlLogDao.db, true, false,
			ControlLogAction(deviceUuid, fromTimestamp, toTimestamp, 0)
		) as Number
		if (count.toInt() == 0) return false
		val cachedAt = performSuspending(
			controlLogDao.db, true, false,
			ControlLogAction(deviceUuid, fromTimestamp, toTimestamp, 2)
		) as Long? ?: return false
		return System.currentTimeMillis() - cachedAt < 30_000
	}

	/**
	 * With no refresh key, a refresh always reloads from the first page, the only page that can
	 * come from cache.
	 */
	override fun getRefreshKey(state: PagingState<String, ControlLogEntity>): String? = null

	override suspend fun load(params: LoadParams<String>): LoadResult<String, ControlLogEntity> {
		return try {
			// Check if we should use cache or fetch from network
			val useCache = params.key == null && nextKeys.containsKey(window) && isCacheValid()

			// Only the first page can come from cache. Later pages always go to the network.
			if (useCache) {
				// Return cached data if valid: every cached row, then the page after the last one
				// cached.
				@Suppress("UNCHECKED_CAST")
				val items = performSuspending(
					controlLogDao.db, true, false,
					ControlLogQuery(deviceUuid, fromTimestamp, toTimestamp, -1)
				) as List<ControlLogEntity>
				LoadResult.Page(data = items, prevKey = null, nextKey = nextKeys[window])
			} else {
				// Fetch from network
				val response = controlService.getControlLogs(deviceUuid, fromTimestamp, toTimestamp, params.key)

				// A successful response with a null body is still treated as an error.
				if (!response.isSuccessful || response.body == null) {
					return LoadResult.Error(ApiException(response.ensureNDError()))
				}

				val body = response.body
				val items = body.controlLogs ?: emptyList()

				val cachedItems = items.mapIndexed { index, item ->
					item.toEntity(deviceUuid, fromTimestamp, toTimestamp, index)
				}

				// If this is the first page, invalidate cache
				if (params.key == null) {
					// This clears rows before the new page is stored, so a fresh first page isn't
					// mixed with stale rows.
					performSuspending(
						controlLogDao.db, false, true,
						ControlLogAction(deviceUuid, fromTimestamp, toTimestamp, 1)
					)
				}

				// Store new items in cache
				performSuspending(controlLogDao.db, false, true) { controlLogDao.insertAdapter.insert(it, cachedItems) }
				nextKeys[window] = body.next

				LoadResult.Page(
					data = cachedItems,
					prevKey = null,
					nextKey = body.next
				)
			}
		} catch (e: Exception) {
			// Any exception, including a database failure, becomes a load error. A missing message
			// becomes an empty string.
			LoadResult.Error(ApiException(NDError(message = e.message ?: "")))
		}
	}

	private companion object {
		/** Per window, the key of the page after the last one cached. */
		val nextKeys = HashMap<Triple<String, Long, Long>, String?>()
	}
}
