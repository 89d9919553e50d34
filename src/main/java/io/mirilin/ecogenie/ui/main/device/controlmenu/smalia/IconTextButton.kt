package io.mirilin.ecogenie.ui.main.device.controlmenu.smalia

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** A control button made of an icon above its label. */
class IconTextButton(context: Context) : LinearLayout(context) {
    val iconImageView = ImageView(context).also { addView(it) }

    val iconTextView = TextView(context).also { addView(it) }
}
