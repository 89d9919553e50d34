package dealer

import android.os.Bundle
import androidx.navigation.NavDirections
import io.mirilin.ecogenie.R

/** On from the dealer page with the chosen [dealerCode]. */
class DealerSelected(val dealerCode: String) : NavDirections {
    override val actionId: Int = R.id.action_gatewayDealer_next

    override val arguments: Bundle get() = Bundle().apply { putString("dealerCode", dealerCode) }
}
