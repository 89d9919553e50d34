/*
 * Holds min, mid and max zoom levels with a scale type for an ImageView.
 */
package app.gallery

import android.widget.ImageView

class ZoomConfig(val minZoom: Float, val midZoom: Float, val maxZoom: Float, val scaleType: ImageView.ScaleType) {
}
