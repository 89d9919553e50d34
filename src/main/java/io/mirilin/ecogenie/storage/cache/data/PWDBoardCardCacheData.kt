/*
 * Caches which PWDBoard card tab is selected, defaulting to USED.
 */
package io.mirilin.ecogenie.storage.cache.data

class PWDBoardCardCacheData(
    val selectedTab: SelectedTab = SelectedTab.USED
) : CacheData() {

    enum class SelectedTab {
        USED,
        SOLD
    }
}
