/*
 * Holds the footer binding and the retry dispatcher, with the binding's LinearLayout root as the
 * item view.
 */
package app.controllog

import databinding.LoadStateFooterBinding
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import actions.ActionDispatcher

class LoadStateViewHolder(val binding: LoadStateFooterBinding, val retry: ActionDispatcher) :
    RecyclerView.ViewHolder(binding.root as LinearLayout)
