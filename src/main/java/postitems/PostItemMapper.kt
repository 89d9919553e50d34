package postitems

/** Maps post rows to what their pages take. */
object PostItemMapper {
    /** The report a usage report row opens. */
    fun toUsageReport(post: UsageReportPostItem): String = post.reportId
}
