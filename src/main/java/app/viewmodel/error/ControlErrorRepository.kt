package app.viewmodel.error

import androidx.lifecycle.MutableLiveData
import gateway.GatewayItem

/**
 * The six sources of the device data that report control errors: each gives the gateway whose
 * device failed a control command.
 */
class ControlErrorRepository {
    val devices = MutableLiveData<GatewayItem?>()
    val statuses = MutableLiveData<GatewayItem?>()
    val settings = MutableLiveData<GatewayItem?>()
    val alerts = MutableLiveData<GatewayItem?>()
    val updates = MutableLiveData<GatewayItem?>()
    val batteries = MutableLiveData<GatewayItem?>()
}
