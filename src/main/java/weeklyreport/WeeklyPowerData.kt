package weeklyreport

/** One day of a weekly power report: the day's start (ms) and its main and second figures. */
data class WeeklyPowerData(val timestamp: Long, val primaryValue: Double, val secondaryValue: Double)
