package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import android.view.View
import io.mirilin.ecogenie.storage.cache.data.BatteryCacheData
import io.mirilin.ecogenie.storage.db.data.AccessoryInfo

/** A battery card's tab [tab] (0 remaining charge, 1 power): shows it; nothing while no battery is bound. */
class ContentClickListener(
    private val holder: BatteryViewHolder,
    private val accessoryInfo: AccessoryInfo?,
    private val tab: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (accessoryInfo != null) holder.switchContentView(BatteryCacheData.SelectedTab.entries[tab])
    }
}
