/*
 * Caches the HVSmartMeter card tab, defaulting to DEMAND; it can be reassigned.
 */
package io.mirilin.ecogenie.storage.cache.data

class HVSmartMeterCardCacheData(
    var selectedTab: SelectedTab = SelectedTab.DEMAND
) : CacheData() {

    enum class SelectedTab {
        DEMAND,
        TODAY
    }
}
