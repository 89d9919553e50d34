package io.mirilin.ecogenie.ui.extension

/** Where a link opens: a screen of the app, the system browser, or a web view inside the app. */
enum class LinkBehavior {
    InApp,
    SystemBrowser,
    NestedWebView,
}
