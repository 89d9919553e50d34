package app.controllog

import databinding.ControlLogBinding
import androidx.recyclerview.widget.RecyclerView

/** A control-log row, with the adapter that formats it. */
class ControlLogViewHolder(val adapter: ControlLogAdapter, val binding: ControlLogBinding) :
    RecyclerView.ViewHolder(binding.root)
