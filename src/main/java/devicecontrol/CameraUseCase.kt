package devicecontrol

import io.mirilin.ecogenie.data.devices.DeviceRepository

/** The camera calls of a camera's detail screen. */
class CameraUseCase(private val deviceRepository: DeviceRepository)
