package io.mirilin.ecogenie.ui.devicesetup.pwdwhitelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The power board's white list: the device picked last, by uuid. */
class PwdWhiteListViewModel : ViewModel() {
    val selectedItem = MutableLiveData<String>()
}
