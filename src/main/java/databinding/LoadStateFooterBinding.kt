package databinding

import android.view.View

/**
 * View binding of a load-state footer (layout kind [kind]): its error text, spinner and retry
 * button.
 */
class LoadStateFooterBinding(
    val root: View,
    val errorText: View,
    val progressBar: View,
    val retryButton: View,
    val kind: Int,
)
