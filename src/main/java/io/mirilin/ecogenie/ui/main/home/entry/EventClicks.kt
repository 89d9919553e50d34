package io.mirilin.ecogenie.ui.main.home.entry

import androidx.lifecycle.LiveData
import io.mirilin.ecogenie.storage.db.data.collection.LatestEvent

/** Taps on an event's activate button: each [emit] tells the observers which event. */
class EventClicks : LiveData<LatestEvent.Event>() {
    fun emit(event: LatestEvent.Event) {
        value = event
    }
}
