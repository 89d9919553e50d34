package io.mirilin.ecogenie.ui.powerreport.fragment

/** What a power report screen is opened with: the [report]'s device. */
class PowerReportInfo(private val report: PowerReport) {
    fun getReport(): PowerReport = report
}
