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
        holder.name.text = service.name
        holder.button.setText(
            if (service.status == NDServiceV2.EnabledState.UNSUBSCRIBED) R.string.service_activate else R.string.service_open
        )
        holder.status.visibility = View.VISIBLE
        when (service.status) {
            NDServiceV2.EnabledState.DISABLED -> holder.status.setText(R.string.service_status_disabled)
            NDServiceV2.EnabledState.WAITING -> holder.status.setText(R.string.service_status_waiting)
            else -> holder.status.visibility = View.GONE
        }
        val click = View.OnClickListener {
            onItemClick?.onItemClick(it, position, service) ?: viewModel?.handleItemClick(it, service)
        }
        listOf(holder.itemView, holder.button, holder.status).forEach { it.setOnClickListener(click) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.service_name)
        val button: TextView = view.findViewById(R.id.button_service)
        val status: TextView = view.findViewById(R.id.status_service)
    }
}
