package splashaction

import android.content.Intent
import android.net.Uri
import callback.ProviderFunction
import io.mirilin.ecogenie.ui.splash.SplashEntryFragment

/** What a button of an app update dialog does, chosen by [kind]. */
class AppUpdateDialogAction(val target: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Update: opens this app's page in the app store.
            7 -> {
                val fragment = target as SplashEntryFragment
                val page = Uri.parse("market://details?id=" + fragment.requireContext().packageName)
                fragment.startActivity(Intent(Intent.ACTION_VIEW, page))
            }
            // Runs the action the dialog was given.
            12 -> (target as ProviderFunction).invoke()
        }
    }
}
