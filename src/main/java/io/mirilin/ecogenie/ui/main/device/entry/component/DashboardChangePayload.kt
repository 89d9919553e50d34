package io.mirilin.ecogenie.ui.main.device.entry.component

/** Marks a change of a listed device that touches only its latest readings. */
object DashboardChangePayload
