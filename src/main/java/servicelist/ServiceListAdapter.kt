package servicelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import clicks.OnItemClickListener
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.ui.main.service.ServiceExploreViewModel
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2

/**
 * Lists the view model's services that pass [filter]; a tap on a row, its button or its status
 * goes to [onItemClick] when set, else to the view model's handleItemClick. The owner of the list
 * redraws it when the services change.
 */
class ServiceListAdapter(
    private val viewModel: ServiceExploreViewModel? = null,
    lifecycleOwner: LifecycleOwner? = null,
    private val filter: (NDServiceV2) -> Boolean = { true },
) : RecyclerView.Adapter<ServiceListAdapter.Holder>() {
    var onItemClick: OnItemClickListener? = null

    private fun items() = viewModel?.services?.value.orEmpty().filter(filter)

    override fun getItemCount() = items().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_service_store, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val service = items()[position]
        holder.bind(service) { onItemClick?.onItemClick(it, position, service) ?: viewModel?.handleItemClick(it, service) }
    }

    /** A service's row, or the same views on the service's detail page. */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.service_name)
        val button: TextView = view.findViewById(R.id.button_service)
        val status: TextView = view.findViewById(R.id.status_service)

        /** Shows [service]'s name, its activate/open button and its status when it has one; a tap on any of them goes to [click]. */
        fun bind(service: NDServiceV2, click: View.OnClickListener) {
            name.text = service.name
            button.setText(
                if (service.status == NDServiceV2.EnabledState.UNSUBSCRIBED) R.string.service_activate else R.string.service_open
            )
            status.visibility = View.VISIBLE
            when (service.status) {
                NDServiceV2.EnabledState.DISABLED -> status.setText(R.string.service_status_disabled)
                NDServiceV2.EnabledState.WAITING -> status.setText(R.string.service_status_waiting)
                else -> status.visibility = View.GONE
            }
            listOf(itemView, button, status).forEach { it.setOnClickListener(click) }
        }
    }
}
