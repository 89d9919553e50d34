package appattr

/** The attribute lists offered when a device is set up. */
class AppSettingsRepository
