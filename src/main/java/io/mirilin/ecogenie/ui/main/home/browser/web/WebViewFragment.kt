package io.mirilin.ecogenie.ui.main.home.browser.web

import androidx.fragment.app.Fragment

/** Shows a web page; its close button finishes the hosting activity. */
class WebViewFragment : Fragment()
