package pairing

import devicesettings.DeviceSettingsStore
import io.mirilin.ecogenie.data.devices.DeviceRepository

/** Pairs devices with a gateway. */
class DevicePairingUseCase(
    val deviceRepository: DeviceRepository,
    val deviceSettingsStore: DeviceSettingsStore,
) {
    /** What the pairing's media events are reported to (a [playback.CollectorHolder]). */
    var holder: Any? = null
}
