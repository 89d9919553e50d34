package postitems

import io.mirilin.product.ecogenie.services.post.model.v2.Post

/** Maps post rows to what their pages take. */
object PostItemMapper {
    /** The report a usage report row opens. */
    fun toUsageReport(post: UsageReportPostItem): String = post.reportId

    /** The row of a feed [post]. */
    fun toPostItem(post: Post): PostItem = GeneralPostItem(post.id, post.title, post.text, post.time, post.format, post.media)
}
