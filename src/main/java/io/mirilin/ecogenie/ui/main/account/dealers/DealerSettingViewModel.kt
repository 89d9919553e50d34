package io.mirilin.ecogenie.ui.main.account.dealers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import io.mirilin.ecogenie.data.dealer.DealerRepository

/** The dealer setting: the dealer of each of the user's gateways, and the change of one. */
class DealerSettingViewModel(private val dealerRepository: DealerRepository) : ViewModel() {
    /** The stored dealers, again after each change. */
    val dealers = dealerRepository.observeDealers().asLiveData()

    /** Makes [dealerId] the dealer of [gatewayId]: LOADING, then SUCCESS, or ERROR with its code. */
    fun setDealer(gatewayId: String, dealerId: String) =
        dealerRepository.setDealer(gatewayId, dealerId).asLiveData()
}
