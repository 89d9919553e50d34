package devicesettings

/** The device settings kept on this phone. */
class DeviceSettingsStore
