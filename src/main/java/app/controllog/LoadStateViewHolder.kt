package app.controllog

import I1.WalkThroughBinding
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import actions.ActionDispatcher as d_2

/**
 * The holder keeps the retry action so that the footer's button can invoke it.
 */
class LoadStateViewHolder(val binding: WalkThroughBinding, val retry: d_2) :
    RecyclerView.ViewHolder(binding.root as LinearLayout)
