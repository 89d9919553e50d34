package camlink

import devicesettings.DeviceSettingsStore

/** Links a camera to the devices it watches. */
class CamLinkCallback(private val deviceSettingsStore: DeviceSettingsStore)
