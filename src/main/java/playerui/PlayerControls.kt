package playerui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player

/**
 * The video player's controls: play/pause and the settings window with its speed and audio
 * track lists.
 */
class PlayerControls(context: Context) : FrameLayout(context) {
    var player: Player? = null

    val settingsButton = View(context)

    /** The settings rows' second lines: 0 the speed, 1 the audio track. */
    val settingsAdapter = Settings(arrayOf("", ""))

    class Settings(val subTexts: Array<String>)

    /** The playback speeds to pick; a tap sets the player's speed and closes the window. */
    val speedAdapter: RecyclerView.Adapter<*> = object : RecyclerView.Adapter<SettingViewHolder>() {
        private val speeds = listOf(0.5f, 1f, 1.5f, 2f)

        override fun getItemCount() = speeds.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SettingViewHolder(this@PlayerControls, TextView(parent.context))

        override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
            (holder.itemView as TextView).text = "${speeds[position]}x"
            holder.itemView.setOnClickListener {
                player?.setPlaybackSpeed(speeds[position])
                settingsWindow.dismiss()
            }
        }
    }

    val audioTrackAdapter: RecyclerView.Adapter<*> = AudioTrackAdapter(this)

    private val settingsList = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }

    val settingsWindow = PopupWindow(settingsList)

    /** Shows [adapter]'s list in the settings window, under [anchor]. */
    fun showSettingsWindow(adapter: RecyclerView.Adapter<*>, anchor: View) {
        settingsList.adapter = adapter
        settingsWindow.showAsDropDown(anchor)
    }

    companion object {
        /** Plays or pauses the player of [controls]. */
        fun onControlClick(controls: PlayerControls) {
            val player = controls.player ?: return
            if (player.isPlaying) player.pause() else player.play()
        }
    }
}
