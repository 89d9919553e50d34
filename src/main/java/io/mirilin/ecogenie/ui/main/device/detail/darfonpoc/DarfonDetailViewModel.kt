package io.mirilin.ecogenie.ui.main.device.detail.darfonpoc

import android.content.Context
import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.data.devices.DeviceRepository

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class DarfonDetailViewModel(val context: Context, private val repository: DeviceRepository) : ViewModel()
