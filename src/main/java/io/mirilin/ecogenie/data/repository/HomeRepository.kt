package io.mirilin.ecogenie.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import com.squareup.moshi.Types
import io.mirilin.ecogenie.architecture.util.Status
import io.mirilin.ecogenie.storage.cache.CachedDatabase
import io.mirilin.ecogenie.storage.cache.dao.HomePostDao
import io.mirilin.ecogenie.storage.cache.data.PostInfo
import io.mirilin.ecogenie.storage.db.data.collection.LatestEvent
import io.mirilin.product.ecogenie.NDEcogenie
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.ecogenie.services.post.model.v2.Post
import postitems.PostItem
import resource.Resource

/** The home tab's data from the cloud: the devices' latest events, and the posts cached in `home_post`. */
class HomeRepository {
    /** The DAO of the cached home posts. */
    val dao: HomePostDao by lazy { CachedDatabase.get().homePostDao() }

    private val handler by lazy { NDEcogenie.instance.handler }

    /**
     * LOADING, then the newest event of each device, newest first, with the device's model when the
     * cloud knows it; or ERROR with the cloud's code.
     */
    fun latestEvents(): LiveData<Resource<List<LatestEvent>>> = liveData {
        emit(Resource(Status.LOADING, null))
        val response = handler.call<List<Map<String, Any?>>>("GET", "v1/events/latest", LIST_OF_OBJECTS)
        val events = response.body
        if (!response.isSuccessful || events == null) {
            return@liveData emit(Resource(Status.ERROR, null, response.code, response.exception))
        }
        emit(Resource(Status.SUCCESS, events.map {
            val event = LatestEvent.Event(it["deviceUuid"] as String, it["type"] as String, (it["time"] as Number).toLong())
            LatestEvent(event, (it["model"] as String?)?.let(NDDeviceModel.Companion::fromRaw))
        }))
    }

    /** On each refresh of the home feed, puts the cloud's posts in `home_post` in place of the cached ones. */
    @OptIn(ExperimentalPagingApi::class)
    val postMediator = object : RemoteMediator<Int, PostItem>() {
        override suspend fun load(loadType: LoadType, state: PagingState<Int, PostItem>): MediatorResult {
            if (loadType == LoadType.REFRESH) {
                val response = handler.call<List<Post>>("GET", "v2/posts", LIST_OF_POSTS)
                response.exception?.let { return MediatorResult.Error(it) }
                val postInfoDao = CachedDatabase.get().postInfoDao()
                postInfoDao.clearData()
                postInfoDao.insert(response.body.orEmpty().map { PostInfo(0, it) })
            }
            // The cloud sends the whole feed at once.
            return MediatorResult.Success(endOfPaginationReached = true)
        }
    }

    private companion object {
        val LIST_OF_OBJECTS = Types.newParameterizedType(List::class.java, Map::class.java)
        val LIST_OF_POSTS = Types.newParameterizedType(List::class.java, Post::class.java)
    }
}
