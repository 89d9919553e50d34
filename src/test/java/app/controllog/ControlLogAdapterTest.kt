/*
 * For each case a one-row ControlLogAdapter is built over rules parsed from the app's asset, then
 * bound, and the row's time, scope, value and type texts and its icon are checked.
 */
package app.controllog

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.paging.PagingData
import com.squareup.moshi.Types
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.storage.cache.data.ControlLogEntity
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ControlLogAdapterTest {

    @Test
    fun rowsAreFormattedByTheRuleFile() {
        // A real activity supplies the assets, a lifecycle for submitData and a context for the
        // views.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val rules = ControlLogRuleRepository().apply {
            val json = activity.assets.open("controllog/control-log-rule.json").bufferedReader().use { it.readText() }
            val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
            // The asset is parsed as a map of string to any and set as the repository's config; a
            // JSON null fails the test at the not-null assertion.
            configData = moshi.adapter<Map<String, Any>>(type).fromJson(json)!!
        }
        // Calendar months start at 0; the hour and minute give the 09:05 each row shows, and
        // seconds are left as they are.
        val time = Calendar.getInstance().apply { set(2025, 0, 2, 9, 5) }.timeInMillis
        // Every log shares device, time and service name; type defaults to service, which the
        // expected texts show as By Peak Shift.
        fun log(scope: String, value: String, type: String = "service") =
            ControlLogEntity("dev", type, time, scope, value, serviceName = "Peak Shift", from = 0, to = 1)

        // model, log → scope, value and type shown
        val cases = listOf(
            Triple(NDDeviceModel.STG_BATTERY_KP_GWBP_A, log("chargePower", "2500"), listOf("Charging power", "2.5 kW", "By Peak Shift")),
            Triple(NDDeviceModel.STG_BATTERY_KP_GWBP_A, log("chargeWindow", "08001730"), listOf("Charging hours", "08:00-17:30", "By Peak Shift")),
            Triple(NDDeviceModel.STG_BATTERY_KP_GWBP_A, log("operationMode", "67", "system"), listOf("Operation mode", "Discharging", "System")),
            Triple(NDDeviceModel.ECOCUTE, log("boilingStartTime", "0930", "eneSense"), listOf("Boiling start time", "At 09:30", "EneSense")),
            // no rule for the scope, or none for the model: raw scope and value
            Triple(NDDeviceModel.ECOCUTE, log("chargePower", "2500"), listOf("chargePower", "2500", "By Peak Shift")),
            Triple(NDDeviceModel.UNKNOWN, log("bathAutoMode", "65"), listOf("bathAutoMode", "65", "By Peak Shift")),
        )
        // type → icon
        val icons = mapOf("service" to R.drawable.ic_control_log_service, "system" to R.drawable.ic_control_log_other, "eneSense" to R.drawable.ic_control_log_ene_sense)
        for ((model, entity, expected) in cases) {
            val adapter = ControlLogAdapter(rules, model)
            adapter.submitData(activity.lifecycle, PagingData.from(listOf(entity)))
            // submitData hands the page over through the main looper; idling it lets the entry
            // reach the adapter before binding.
            shadowOf(Looper.getMainLooper()).idle()
            val holder = adapter.createViewHolder(FrameLayout(activity), 0) as ControlLogViewHolder
            adapter.bindViewHolder(holder, 0)
            fun text(view: View) = (view as TextView).text.toString()
            with(holder.binding) {
                // The time comes first, then the case's scope, value and type.
                assertEquals(listOf("09:05") + expected, listOf(text(timeText), text(scopeText), text(valueText), text(typeText)))
                // createdFromResId gives the drawable resource the icon was set from, compared
                // with the icon for the entity's type.
                assertEquals(icons[entity.type], shadowOf((iconView as ImageView).drawable).createdFromResId)
            }
        }
    }
}
