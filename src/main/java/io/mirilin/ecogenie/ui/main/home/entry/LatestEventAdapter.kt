/*
 * Shows one text row for each LatestEvent, keyed by device. A tap on a row goes to onItemClick
 * with the row's position and item.
 */
package io.mirilin.ecogenie.ui.main.home.entry

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import clicks.OnItemClickListener
import io.mirilin.ecogenie.storage.db.data.collection.LatestEvent
import java.text.DateFormat

/** The devices' newest events, a row each: what happened and when; a tap on a row goes to [onItemClick] with its event. */
class LatestEventAdapter : ListAdapter<LatestEvent, LatestEventAdapter.Holder>(Diff) {
    var onItemClick: OnItemClickListener? = null

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The root of simple_list_item_1 is a TextView, which this cast relies on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val event = getItem(position).event
        holder.text.text = "${event.type} · ${DateFormat.getDateTimeInstance().format(event.time)}"
        /**
         * Each bind replaces the row's listener; while onItemClick is null, taps do nothing.
         */
        holder.text.setOnClickListener { onItemClick?.onItemClick(it, position, getItem(position)) }
    }

    private object Diff : DiffUtil.ItemCallback<LatestEvent>() {
        /**
         * Rows match by device uuid, so a newer event for the same device updates that device's
         * row in place.
         */
        override fun areItemsTheSame(old: LatestEvent, new: LatestEvent) = old.event.deviceUuid == new.event.deviceUuid
        /**
         * Only time and type are compared, so a change to any other field of the event does not
         * rebind the row.
         */
        override fun areContentsTheSame(old: LatestEvent, new: LatestEvent) = old.event.time == new.event.time && old.event.type == new.event.type
    }
}
