/*
 * Caches which fuel cell card tab is selected, defaulting to NOW.
 */
package io.mirilin.ecogenie.storage.cache.data

class FuelCellCardCacheData(
    val selectedTab: SelectedTab = SelectedTab.NOW
) : CacheData() {

    enum class SelectedTab {
        NOW,
        TODAY
    }
}
