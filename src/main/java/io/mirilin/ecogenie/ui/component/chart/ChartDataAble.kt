package io.mirilin.ecogenie.ui.component.chart

/** A point that a chart of the app can plot. */
interface ChartDataAble
