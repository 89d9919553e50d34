package playerui

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The audio tracks to pick in the settings window of [controls]. */
class AudioTrackAdapter(val controls: PlayerControls) : RecyclerView.Adapter<SettingViewHolder>() {
    override fun getItemCount() = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SettingViewHolder(controls, TextView(parent.context))

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {}
}
