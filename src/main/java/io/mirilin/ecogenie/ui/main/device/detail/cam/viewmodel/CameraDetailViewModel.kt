package io.mirilin.ecogenie.ui.main.device.detail.cam.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import camlink.CamLinkCallback
import devicecontrol.CameraUseCase

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class CameraDetailViewModel(application: Application) : AndroidViewModel(application) {
    lateinit var camLinkCallback: CamLinkCallback
    lateinit var cameraUseCase: CameraUseCase
}
