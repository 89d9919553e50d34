/*
 * Holds the time picker's input and output: a title and a starting hour and minute set by the
 * caller, label arrays built on first use, and an optional callback that takes an hour and minute.
 */
package io.mirilin.ecogenie.ui.main.device.controllog.timepicker

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class TimePickerViewModel(application: Application): AndroidViewModel(application) {
    var onResult: ((Int, Int) -> Unit)? = null

    var title: String = ""
    var hour: Int = 0
    var minute: Int = 0

    /**
     * There are 25 labels, for 0 through 24, so 24 is a selectable position.
     */
    val hourValues by lazy {
        val values = arrayListOf<String>()
        for(i in 0..24) {
            values.add(i.toString())
        }
        values.toTypedArray()
    }

    val minuteValues by lazy {
        val values = arrayListOf<String>()
        for(i in 0..59) {
            values.add(i.toString())
        }
        values.toTypedArray()
    }
}
