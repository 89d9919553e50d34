/*
 * Caches which EV charger card tab is selected, defaulting to REMAIN.
 */
package io.mirilin.ecogenie.storage.cache.data

class EVChargerCacheData(
    val selectedTab: SelectedTab = SelectedTab.REMAIN
) : CacheData() {

    enum class SelectedTab {
        REMAIN,
        POWER
    }
}
