/*
 * Caches which irradiance card tab is selected, defaulting to TEMPERATURE.
 */
package io.mirilin.ecogenie.storage.cache.data

class IrradianceCacheData(
    val selectedTab: SelectedTab = SelectedTab.TEMPERATURE
) : CacheData() {

    enum class SelectedTab {
        TEMPERATURE,
        IRRADIANCE
    }
}
