/*
 * Serves as a base list adapter that is itself a coroutine scope: coroutineContext comes from its
 * own MainScope, so coroutines launched on the adapter run in that scope.
 */
package app.base

import recycler.BaseDiffAdapter
import kotlin.coroutines.CoroutineContext
import app.ui.callbacks.CallbackDispatcher
import io.mirilin.ecogenie.ui.main.device.entry.component.EntryDiffCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

abstract class ScopedListAdapter(
    diffCallback: EntryDiffCallback
) : BaseDiffAdapter(diffCallback),
    CoroutineScope {

    val scope = MainScope()
    final override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    var isRefreshing: Boolean = false
    var cachedSource: CallbackDispatcher? = null

    var currentPage = 1
}
