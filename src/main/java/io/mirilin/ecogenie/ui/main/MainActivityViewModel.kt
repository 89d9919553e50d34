package io.mirilin.ecogenie.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import coach.CoachTarget
import io.mirilin.ecogenie.data.appsetting.AppSettingRepository
import io.mirilin.ecogenie.data.devices.DeviceRepository
import resource.Event

/** The main screen's state shared by its tabs: the coach marks that explain them. */
class MainActivityViewModel(
    private val deviceRepository: DeviceRepository,
    private val appSettingRepository: AppSettingRepository,
) : ViewModel() {
    /** A view that a coach mark should point at. */
    val coachViewEvent = MutableLiveData<Event<CoachTarget>>()

    /** Whether the coach marks are shown over the tabs; hidden until a coach screen shows them. */
    val coachViewState = MutableLiveData(CoachViewState.Invisible)

    enum class CoachViewState { Visible, Invisible }

    class CoachViewConfig {
        /** What a coach mark explains: a tab of the main screen. */
        enum class CoachType { DEVICE, SERVICE }
    }
}
