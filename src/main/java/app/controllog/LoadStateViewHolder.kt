package app.controllog

import databinding.LoadStateFooterBinding
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import actions.ActionDispatcher as d_2

/**
 * The holder keeps the retry action so that the footer's button can invoke it.
 */
class LoadStateViewHolder(val binding: LoadStateFooterBinding, val retry: d_2) :
    RecyclerView.ViewHolder(binding.root as LinearLayout)
