/*
 * Supplies the footer row that reflects the pager's append load state: a progress bar while
 * loading, and a retry button with error text after an error. In any other state all three are
 * hidden. onCreateViewHolder inflates the footer layout and binds its three child views by ID,
 * throwing with the first missing ID. The adapter's retry dispatcher is handed to every holder,
 * and the holder's retry is what the button calls.
 */
package app.controllog

import databinding.LoadStateFooterBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import actions.ActionDispatcher
import androidx.viewbinding.ViewBindings
import io.mirilin.ecogenie.R

class LoadStateFooterAdapter(val retry: ActionDispatcher) :
    LoadStateAdapter<LoadStateViewHolder>() {
    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        with(holder.binding) {
            (progressBar as ProgressBar).isVisible = loadState is LoadState.Loading
            (retryButton as Button).isVisible = loadState is LoadState.Error
            (errorText as TextView).isVisible = loadState is LoadState.Error
            if (loadState is LoadState.Error) {
                // The message is set only on error. In other states the text view is hidden, so
                // any earlier text stays out of view.
                errorText.text = loadState.error.localizedMessage
            }
            // The listener is set again on every bind and calls the retry dispatcher held by this
            // holder.
            retryButton.setOnClickListener { holder.retry() }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): LoadStateViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_load_state_footer, parent, false)
        // missingId moves forward before each lookup, so the exception below reports the first
        // view that could not be found.
        var missingId = R.id.load_state_error
        val errorText = ViewBindings.findChildViewById<TextView>(view, R.id.load_state_error)
        if (errorText != null) {
            missingId = R.id.load_state_progress
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.load_state_progress)
            if (progressBar != null) {
                missingId = R.id.load_state_retry
                val retryButton = ViewBindings.findChildViewById<Button>(view, R.id.load_state_retry)
                if (retryButton != null) {
                    val binding = LoadStateFooterBinding(view as LinearLayout, errorText, progressBar, retryButton, 13)
                    return LoadStateViewHolder(binding, retry)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
