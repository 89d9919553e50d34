/*
 * Navigation directions to a usage report, passing its id as the reportId string argument.
 */
package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.ecogenie.R

/** To the usage report [reportId]. */
class ToUsageReportDirection(val reportId: String) : NavDirections {
    override val actionId: Int = R.id.action_to_usage_report

    override val arguments: Bundle get() = Bundle().apply { putString("reportId", reportId) }
}
