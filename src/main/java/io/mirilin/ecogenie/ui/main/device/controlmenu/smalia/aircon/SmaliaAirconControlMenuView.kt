package io.mirilin.ecogenie.ui.main.device.controlmenu.smalia.aircon

import android.widget.NumberPicker

/** The control sheet of an air conditioner behind a Smalia controller: temperature and airflow pickers. */
class SmaliaAirconControlMenuView(
    val temperaturePicker: NumberPicker,
    val airflowPicker: NumberPicker,
) {
    /** The sheet's view model, set when the sheet is bound. */
    lateinit var viewModel: SmaliaAirconControlMenuViewModel

    fun requireViewModel(): SmaliaAirconControlMenuViewModel = viewModel
}
