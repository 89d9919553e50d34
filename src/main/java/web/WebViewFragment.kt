package web

import androidx.fragment.app.Fragment

/** Shows a web page inside the app. */
class WebViewFragment : Fragment()
