package broute

import io.mirilin.ecogenie.ui.devicesetup.smartmetersetup.BrouteConfigFragment

/** Tells the B-route page [target] which of its error dialogs' buttons ([code]) was used. */
class BrouteCallback(val target: Any, val code: Int) : () -> Unit {
    override fun invoke() {
        (target as BrouteConfigFragment).dialogClicks.value = code
    }
}
