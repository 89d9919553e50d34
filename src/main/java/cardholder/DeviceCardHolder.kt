package cardholder

import android.view.View

/** The part of a device card that folds away: its [contentView] and the [dividerView] above it. */
class DeviceCardHolder(val contentView: View, val dividerView: View) {
    /** Told whether the content is shown, each time that changes. */
    var onVisibilityChanged: ((Boolean) -> Unit)? = null
}
