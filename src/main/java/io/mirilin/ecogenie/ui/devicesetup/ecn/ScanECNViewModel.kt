package io.mirilin.ecogenie.ui.devicesetup.ecn

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import io.mirilin.ecogenie.data.devices.DeviceRepository
import io.mirilin.ecogenie.ui.devicesettings.pwdchannels.data.PwdChannelRepository
import io.mirilin.ecogenie.ui.devicesetup.pwdwhitelist.PurposeType
import resource.Event
import resource.Resource

/**
 * Scans a gateway for ECHONET devices. Devices found and not yet set up wait in [queue]; the
 * screen handles them before scanning again.
 */
class ScanECNViewModel(
    val deviceRepository: DeviceRepository,
    val pwdChannelRepository: PwdChannelRepository,
) : ViewModel() {
    val purposeType = MutableLiveData<PurposeType>()

    /** Found devices not yet set up; null until [loadQueue]. */
    var queue: MutableList<String>? = null
    private val found = mutableListOf<String>()

    /** The queued devices handed to the screen by [processQueue]. */
    val queued = MutableLiveData<Event<List<String>>>()

    fun loadQueue() {
        queue = found.toMutableList()
    }

    fun processQueue() {
        val devices = queue ?: return
        queued.value = Event(devices.toList())
        found.clear()
        queue = null
    }

    /** Scans the gateway [deviceId]; the devices it finds join the queue. */
    fun scan(context: Context, deviceId: String): LiveData<Event<Resource<List<String>>>> =
        deviceRepository.scanEcnDevices(deviceId).map { event ->
            event.content().data?.let { found.addAll(it) }
            event
        }
}
