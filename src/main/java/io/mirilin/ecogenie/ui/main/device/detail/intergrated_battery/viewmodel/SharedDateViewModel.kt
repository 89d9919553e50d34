package io.mirilin.ecogenie.ui.main.device.detail.intergrated_battery.viewmodel

import androidx.lifecycle.ViewModel

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class SharedDateViewModel : ViewModel()
