/*
 * Shows each service's name in a plain TextView and passes a tap to onItemClick.
 */
package servicedetail

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import clicks.OnItemClickListener
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2

/** The services listed on a service's detail page; a tap goes to [onItemClick]. */
class ServiceDetailAdapter : RecyclerView.Adapter<ServiceDetailAdapter.Holder>() {
    var onItemClick: OnItemClickListener? = null

    /**
     * Setting items does not notify the adapter, so the caller refreshes the list itself.
     */
    var items: List<NDServiceV2> = emptyList()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val service = items[position]
        holder.text.text = service.name
        // The listener gets the position from bind time; while onItemClick is null, a tap does
        // nothing.
        holder.text.setOnClickListener { onItemClick?.onItemClick(it, position, service) }
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
}
