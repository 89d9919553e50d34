/*
 * Opens a device's detail page from the home page, passing the event's device uuid and model name
 * as the navigation arguments.
 */
package app.cache.query

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.storage.db.data.collection.LatestEvent
import io.mirilin.ecogenie.ui.main.home.entry.HomeEntryFragment

object DetailNavigator {
    /** Opens the detail page of the device [event] came from. */
    fun navigate(fragment: HomeEntryFragment, event: LatestEvent) {
        // An event without a model puts a null device_model into the bundle.
        fragment.findNavController().navigate(R.id.action_home_devicedetail, bundleOf("device_uuid" to event.event.deviceUuid, "device_model" to event.model?.name))
    }
}
