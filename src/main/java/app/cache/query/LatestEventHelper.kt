package app.cache.query

import io.mirilin.ecogenie.storage.db.data.collection.LatestEvent
import io.mirilin.ecogenie.ui.main.home.entry.HomeEntryFragment

/** The newest device event at the top of the home page. */
object LatestEventHelper {
    /** Makes [event] the home page's newest event and shows it, a tap opening its device; null shows none. */
    fun update(fragment: HomeEntryFragment, event: LatestEvent?) {
        fragment.viewModel().data = event
        fragment.binding.latestEvent.text = event?.event?.type ?: ""
        fragment.binding.latestEvent.setOnClickListener { CachedQueryTask(0, event, fragment)(it) }
    }
}
