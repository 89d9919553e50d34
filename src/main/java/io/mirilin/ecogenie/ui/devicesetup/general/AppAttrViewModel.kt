package io.mirilin.ecogenie.ui.devicesetup.general

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import appattr.AppSettingsRepository

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class AppAttrViewModel(application: Application, private val appSettingsRepository: AppSettingsRepository) : AndroidViewModel(application) {
    /** The attribute values offered for the device being set up. */
    val listLiveData = MutableLiveData<List<String>>()
}
