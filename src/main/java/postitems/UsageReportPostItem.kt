package postitems

/** The row of a usage report post; [reportId] names the report. */
data class UsageReportPostItem(override val id: String, override val title: String, val reportId: String) : PostItem()
