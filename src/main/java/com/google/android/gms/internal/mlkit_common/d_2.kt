package com.google.android.gms.internal.mlkit_common

import android.graphics.drawable.Animatable
import android.widget.ImageView

/** The app's helpers for icons that may be animated. */
object d_2 {
    /** Stops the animation [view] shows, if any. */
    fun x(view: ImageView) {
        (view.drawable as? Animatable)?.stop()
    }

    /** Shows [resId] in [view], running it when it is an animation. */
    fun w(view: ImageView, resId: Int) {
        view.setImageResource(resId)
        (view.drawable as? Animatable)?.start()
    }
}
