package listeners

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import io.mirilin.ecogenie.ui.main.device.controllog.ControlLogActivity

/**
 * Kind 13: the control-log activity's injection, once its context is there. The activity has no
 * @Inject fields, so injecting it builds its component and no more.
 */
class ActivityContextListener(private val activity: ControlLogActivity, val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        if (!activity.injected) {
            activity.injected = true
            activity.generatedComponent()
        }
    }
}
