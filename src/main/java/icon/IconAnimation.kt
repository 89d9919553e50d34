package icon

import android.graphics.drawable.Animatable
import android.widget.ImageView

/** The app's helpers for icons that may be animated. */
object IconAnimation {
    /** Stops the animation [view] shows, if any. */
    fun stop(view: ImageView) {
        (view.drawable as? Animatable)?.stop()
    }

    /** Shows [resId] in [view], running it when it is an animation. */
    fun play(view: ImageView, resId: Int) {
        view.setImageResource(resId)
        (view.drawable as? Animatable)?.start()
    }
}
