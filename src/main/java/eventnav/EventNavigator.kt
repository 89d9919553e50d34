/*
 * Navigates from a fragment to the event detail page, passing the event's device uuid and model
 * name as arguments.
 */
package eventnav

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.storage.db.data.collection.LatestEvent

/** Opens the detail page of an event's device. */
object EventNavigator {
    fun openEventDetail(fragment: Fragment, event: LatestEvent) {
        fragment.findNavController().navigate(
            R.id.action_to_event_detail,
            android.os.Bundle().apply {
                putString("device_uuid", event.event.deviceUuid)
                // A null model puts a null device_model string in the bundle.
                putString("device_model", event.model?.name)
            },
        )
    }
}
