package io.mirilin.ecogenie.ui.main.home.entry

import androidx.lifecycle.LiveData

/** Asks for the newest device event again: each [reload] tells the observers, which load it. */
class LatestEventLoader : LiveData<Unit>() {
    fun reload() {
        value = Unit
    }
}
