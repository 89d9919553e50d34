package io.mirilin.ecogenie.ui.main.device.detail.cam.view

import android.os.Handler
import android.os.Looper

/**
 * The play controls of a camera video, bound to [player]. Message 0 on [handler] hides the
 * controls once playback has started.
 */
class CamPlayerController {
    var player: CamVideoPlayer? = null
        private set

    var controlsShown = true
        private set

    val handler = Handler(Looper.getMainLooper()) { message ->
        if (message.what == 0) controlsShown = false
        true
    }

    fun bind(player: CamVideoPlayer?) {
        this.player = player
    }
}
