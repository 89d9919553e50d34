package io.mirilin.ecogenie.ui.main.device.detail.smartmeter.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import devicecontrol.RealTimeUseCase

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class RealTimeViewModel(application: Application) : AndroidViewModel(application) {
    lateinit var realTimeUseCase: RealTimeUseCase
}
