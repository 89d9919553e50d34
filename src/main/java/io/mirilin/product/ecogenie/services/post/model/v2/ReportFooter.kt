package io.mirilin.product.ecogenie.services.post.model.v2

/** The footer of a report post: the link it opens. */
class ReportFooter(val url: String?)
