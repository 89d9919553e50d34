package io.mirilin.ecogenie.architecture.ui.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * A screen's dialogs, shown one at a time in the order they were queued.
 */
class DialogSequenceViewModel : ViewModel() {
    private val queue = ArrayDeque<DialogResult>()

    /** The dialog to show now; null when none is. */
    val current = MutableLiveData<DialogResult?>()

    fun enqueue(dialog: DialogResult) {
        queue.addLast(dialog)
        if (current.value == null) next()
    }

    /** The shown dialog is closed: the next queued one comes up. */
    fun next() {
        current.value = queue.removeFirstOrNull()
    }
}
