package io.mirilin.ecogenie.ui.devicesetup.wifiscan.cloud

import io.mirilin.ecogenie.ui.devicesetup.wifiscan.base.BaseWiFiScanViewModel
import io.mirilin.ecogenie.data.devices.DeviceRepository

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class WiFiSettingCloudViewModel(repository: DeviceRepository) : BaseWiFiScanViewModel(repository)
