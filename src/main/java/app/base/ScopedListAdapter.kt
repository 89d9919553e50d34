package app.base

import C2.BaseDiffAdapter
import Y7.CoroutineContext
import app.ui.callbacks.CallbackDispatcher
import io.mirilin.ecogenie.ui.main.device.entry.component.EntryDiffCallback
import q9.CoroutineScope
import q9.CoroutineScopeFactory

abstract class ScopedListAdapter(
    diffCallback: EntryDiffCallback
) : BaseDiffAdapter(diffCallback),
    CoroutineScope {

    val scope = CoroutineScopeFactory.create()
    /**
     * Work launched on this adapter uses the context of scope, so both share one lifetime.
     */
    final override val coroutineContext: CoroutineContext
        get() = scope.context

    var isRefreshing: Boolean = false
    var cachedSource: CallbackDispatcher? = null

    var currentPage = 1
}
