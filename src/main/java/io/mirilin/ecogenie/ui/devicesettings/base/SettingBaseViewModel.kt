package io.mirilin.ecogenie.ui.devicesettings.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import io.mirilin.ecogenie.architecture.util.Status
import io.mirilin.ecogenie.storage.db.EcogenieDatabase
import io.mirilin.ecogenie.storage.db.data.AccessoryInfo
import resource.Resource

/** Base of the accessory settings screens' view models. */
open class SettingBaseViewModel : ViewModel() {
    /** The stored accessory [uuid]: loading, then its row (null when none is stored). */
    fun loadAccessory(uuid: String): LiveData<Resource<AccessoryInfo?>> = liveData {
        emit(Resource(Status.LOADING, null))
        emit(Resource(Status.SUCCESS, EcogenieDatabase.get().accessoryDao().getAccessory(uuid)))
    }
}
