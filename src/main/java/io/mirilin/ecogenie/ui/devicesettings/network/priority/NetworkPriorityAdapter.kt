package io.mirilin.ecogenie.ui.devicesettings.network.priority

import androidx.recyclerview.widget.RecyclerView

/** The gateway's networks in priority order, first row first; the user reorders [items]. */
abstract class NetworkPriorityAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = mutableListOf<NetworkPriorityItem>()

    override fun getItemCount(): Int = items.size
}
