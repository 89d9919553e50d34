package io.mirilin.ecogenie.data.services

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import cachedao.CacheDao
import cachedao.MyServiceDao
import cachedao.VideoDao
import io.mirilin.product.ecogenie.services.store.StoreService
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2

/** The services store, read through the cloud's [storeService]. */
class ServiceRepository private constructor(val storeService: StoreService) {
    companion object {
        /** The explore page reads the store only, so the caches are not kept. */
        fun create(
            myServiceDao: MyServiceDao,
            videoDao: VideoDao,
            exchangedKeyDao: CacheDao,
            storeService: StoreService,
        ) = ServiceRepository(storeService)

        /** The store's services, once fetched; nothing is emitted when the fetch fails. */
        fun storeServices(repository: ServiceRepository): LiveData<List<NDServiceV2>> = liveData {
            val response = repository.storeService.getServices()
            response.body?.takeIf { response.isSuccessful }?.let { emit(it) }
        }
    }
}
