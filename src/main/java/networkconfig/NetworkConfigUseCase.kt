package networkconfig

import io.mirilin.ecogenie.data.devices.DeviceRepository

/** The network settings of a gateway. */
class NetworkConfigUseCase(private val deviceRepository: DeviceRepository)
