/*
 * Binds the control-log screen's views from an inflated pv_detail layout and throws when any of
 * them is absent. Bind looks the children up one by one and records the id it is about to look
 * for, so the first missing view ends the lookup and its resource name goes into the exception.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.ui.main.device.detail.view.DeviceDetailDatePickerView
import io.mirilin.ecogenie.ui.main.device.detail.view.TimeRangePickerView

/** View binding of `pv_detail`, the control-log screen. */
class PvDetailBinding(
    val root: LinearLayout,
    val header: ConstraintLayout,
    val dateLabel: TextView,
    val datePicker: DeviceDetailDatePickerView,
    val timeRangePicker: TimeRangePickerView,
    val swipeRefresh: SwipeRefreshLayout,
    val recyclerView: RecyclerView,
    val emptyContainer: LinearLayout,
) {
    companion object {
        /** Binds the views of an inflated `pv_detail`; a missing one is named in the exception. */
        fun bind(view: View): PvDetailBinding {
            // MissingId always holds the id of the view looked up last, so after a failed lookup
            // it names the absent one.
            var missingId = R.id.header
            // return@run leaves only this block and falls through to the throw; when every view is
            // found, bind returns from inside the block instead.
            run {
                val header = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
                missingId = R.id.date_label
                val dateLabel = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                missingId = R.id.date_picker
                val datePicker = ViewBindings.findChildViewById<DeviceDetailDatePickerView>(view, missingId) ?: return@run
                missingId = R.id.time_range_picker
                val timeRangePicker = ViewBindings.findChildViewById<TimeRangePickerView>(view, missingId) ?: return@run
                missingId = R.id.swipe_refresh
                val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, missingId) ?: return@run
                missingId = R.id.recycler_view
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
                missingId = R.id.empty_container
                val emptyContainer = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
                // The root is cast to LinearLayout, so a layout with another root type throws
                // ClassCastException here.
                return PvDetailBinding(
                    view as LinearLayout, header, dateLabel, datePicker, timeRangePicker, swipeRefresh, recyclerView, emptyContainer,
                )
            }
            // Reached only after a lookup returned null; getResourceName turns that id into its
            // full resource name for the message.
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }
    }
}
