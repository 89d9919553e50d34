package io.mirilin.ecogenie.ui.main.device.detail.cam.view

/** Implemented by what handles a tap on a [CameraCalendarDateView] (its onDateSelected). */
interface OnDateClickListener
