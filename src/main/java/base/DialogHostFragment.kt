package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

/**
 * An activity whose content is [layoutResId], set as it is created; the dialogs and screens it
 * hosts live in that layout.
 */
abstract class DialogHostFragment : AppCompatActivity() {

    abstract val layoutResId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutResId)
    }

    /** Whether a dialog may be shown now: the activity is started and not finishing. */
    fun canShowDialog(): Boolean =
        !isFinishing && !isDestroyed && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
