package io.mirilin.ecogenie.ui.main.device.detail.evcharger.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import chargercard.ChargerCard
import chargercard.TabCard
import io.mirilin.ecogenie.data.devices.DeviceRepository
import io.mirilin.ecogenie.storage.cache.data.EVChargerCacheData

/** A view model of the larger app, as ViewModelProviderFactory builds it. */
class EVChargerDetailViewModel : ViewModel() {
    lateinit var deviceRepository: DeviceRepository

    /** The time the detail shows (epoch millis). */
    val shownTime = MutableLiveData<Long>()
    var selectedTab = EVChargerCacheData.SelectedTab.REMAIN
    var cards: List<ChargerCard> = emptyList()

    /** The cards to show, the tab card rebuilt with [selectedTab] so the list redraws it. */
    fun buildItems(): List<ChargerCard> {
        cards = cards.map { if (it is TabCard) TabCard(selectedTab) else it }
        return cards
    }
}
