package playerui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the settings window of [controls]. */
class SettingViewHolder(val controls: PlayerControls, view: View) : RecyclerView.ViewHolder(view)
