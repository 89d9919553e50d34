/*
 * Lists the EV charger detail cards and lets DiffUtil match them by type.
 */
package chargeradapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import chargercard.ChargerCard

/** Shows the cards of the EV charger detail. */
abstract class ChargerCardAdapter : ListAdapter<ChargerCard, RecyclerView.ViewHolder>(Diff) {
    /**
     * Cards match by type but count as unchanged only when the same object is submitted again. A
     * new TabCard with the same tab is therefore still rebound.
     */
    private object Diff : DiffUtil.ItemCallback<ChargerCard>() {
        override fun areItemsTheSame(oldItem: ChargerCard, newItem: ChargerCard) = oldItem.type == newItem.type

        override fun areContentsTheSame(oldItem: ChargerCard, newItem: ChargerCard) = oldItem === newItem
    }
}
