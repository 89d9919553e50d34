package io.mirilin.ecogenie.ui.main.device.detail.cam.view

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

/** A day of the camera calendar: [dayMillis] its start, [timestamp] the time picked in it. */
class CameraCalendarDateView(context: Context, val dayMillis: Long, val timestamp: Long) : AppCompatTextView(context)
