package io.mirilin.ecogenie.ui.component.chart

import android.view.View

/** The note under a detail chart: its background ([firstView]), icon ([secondView]) and text ([thirdView]). */
class ChartFooterBinding(val firstView: View, val secondView: View, val thirdView: View)
