package chargercard

import io.mirilin.ecogenie.storage.cache.data.EVChargerCacheData

/** The card with the remaining-charge and power tabs. */
class TabCard(var selectedTab: EVChargerCacheData.SelectedTab) : ChargerCard(0)
