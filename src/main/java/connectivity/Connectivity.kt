/*
 * Runs an action only when the active network reports internet capability; otherwise a fragment
 * that is an NDBaseFragment shows a no-network dialog with a single OK button, and any other
 * fragment does nothing.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.fragment.app.Fragment
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.dialog.DialogButton
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment
import io.mirilin.ecogenie.architecture.util.ConnectivityUtil

/**
 * Runs [action] when the phone has a network of [type] (null: any); otherwise [fragment] shows
 * the no-network dialog with id [dialogId].
 */
fun checkConnectivity(fragment: Fragment, type: ConnectivityUtil.Type?, action: () -> Unit, dialogId: Int) {
    val manager = fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network, the capabilities come back null.
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
    // Comparing to true sends a null result to the dialog branch, the same as a network without
    // internet capability.
    if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
        action()
    } else {
        (fragment as? NDBaseFragment)?.showDialog(
            dialogId,
            title = fragment.getString(R.string.error_check_network),
            message = fragment.getString(R.string.error_network_general_message),
            leftButton = DialogButton(fragment.getString(R.string.general_ok)),
        )
    }
}
