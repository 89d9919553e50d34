package playerui

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper

/** Shows and hides the player's overflow controls, and hides the controls after a while. */
class ControlsLayoutManager(private val hideControls: Runnable) {
    private val handler = Handler(Looper.getMainLooper())

    val overflowShowAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)

    val overflowHideAnimator: ValueAnimator = ValueAnimator.ofFloat(1f, 0f)

    /** Starts the hide delay again. */
    fun resetHideCallbacks() {
        handler.removeCallbacks(hideControls)
        handler.postDelayed(hideControls, 3000L)
    }
}
