package app.controllog

import I1.WalkThroughBinding
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.room.ActionDispatcher

/**
 * The holder keeps the retry action so that the footer's button can invoke it.
 */
class LoadStateViewHolder(val binding: WalkThroughBinding, val retry: ActionDispatcher) :
    RecyclerView.ViewHolder(binding.root as LinearLayout)
