package linkpage

import io.mirilin.ecogenie.url.LinkPageURL

/** How a link page is opened, by [LinkPageURL] ordinal: 1 a mail address, 2 the home page, 0 a page link. */
object LinkPageURLSwitchMaps {
    val linkPageURL = IntArray(LinkPageURL.entries.size).apply {
        this[LinkPageURL.CONTACT_EMAIL.ordinal] = 1
        this[LinkPageURL.PRODUCT_HOME_PAGE.ordinal] = 2
    }
}
