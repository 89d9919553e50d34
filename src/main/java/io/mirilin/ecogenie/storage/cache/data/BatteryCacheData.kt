/*
 * Caches which battery card tab is selected, defaulting to REMAIN.
 */
package io.mirilin.ecogenie.storage.cache.data

class BatteryCacheData(
    val selectedTab: SelectedTab = SelectedTab.REMAIN
) : CacheData() {

    enum class SelectedTab {
        REMAIN,
        POWER
    }
}
