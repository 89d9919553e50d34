/*
 * A Drawable that paints its bitmap at the top-left corner of its bounds, with alpha and colour
 * filter applied through one shared Paint.
 */
package io.mirilin.ecogenie.ui.main.device.entry.component

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** Draws a device component's [bitmap] in its bounds, with the layout values its holder computes. */
class ComponentDrawable(var bitmap: Bitmap?) : Drawable() {
    var inset = 0f
    var upperY = 0f
    var lowerY = 0f
    var contentWidth = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas) {
        // Draws the bitmap at its own pixel size, not scaled to the bounds. A null bitmap draws
        // nothing.
        bitmap?.let { canvas.drawBitmap(it, bounds.left.toFloat(), bounds.top.toFloat(), paint) }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Always reports TRANSLUCENT, because the bitmap or the alpha may leave pixels see-through.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
