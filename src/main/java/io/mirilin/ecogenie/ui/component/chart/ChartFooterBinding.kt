package io.mirilin.ecogenie.ui.component.chart

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** The note under a detail chart: its background, icon and text. */
class ChartFooterBinding(val background: View, val icon: ImageView, val text: TextView)
