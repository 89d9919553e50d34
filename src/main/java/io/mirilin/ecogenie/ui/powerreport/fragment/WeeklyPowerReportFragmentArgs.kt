package io.mirilin.ecogenie.ui.powerreport.fragment

/** Arguments of the weekly power report screen. */
data class WeeklyPowerReportFragmentArgs(val reportInfo: PowerReportInfo)
