package io.mirilin.ecogenie.ui.devicesettings.pwdchannels.presentation

import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.ui.devicesettings.pwdchannels.data.PwdChannelRepository

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class PwdChannelViewModel(private val pwdChannelRepository: PwdChannelRepository) : ViewModel()
