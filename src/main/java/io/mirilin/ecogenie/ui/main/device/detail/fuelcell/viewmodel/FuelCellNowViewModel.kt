package io.mirilin.ecogenie.ui.main.device.detail.fuelcell.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class FuelCellNowViewModel(application: Application) : AndroidViewModel(application)
