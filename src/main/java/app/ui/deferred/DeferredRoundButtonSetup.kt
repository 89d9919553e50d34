package app.ui.deferred

import io.mirilin.ecogenie.architecture.ui.button.GeneralRoundButton

/**
 * Set-up of a round button that needs its laid-out size; kind 18 rounds its ends (a corner radius
 * of half its height) and draws its background.
 */
class DeferredRoundButtonSetup(private val button: GeneralRoundButton, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            18 -> {
                button.cornerRadius = button.height / 2f
                button.updateBackground()
            }
        }
    }
}
