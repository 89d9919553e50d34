package styling

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object ViewStyler {
    /**
     * Opens [url] in the app that handles it, titled [title] in the chooser when given; with no
     * such app, [onFail] runs.
     */
    fun openUrl(context: Context, url: String, title: String?, onFail: (() -> Unit)?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            context.startActivity(if (title == null) intent else Intent.createChooser(intent, title))
        } catch (e: ActivityNotFoundException) {
            onFail?.invoke()
        }
    }

    /** Gives [view] the background tint and text colours of the two colour lists, by its state. */
    fun applyStyle(view: TextView, @ColorRes backgroundColor: Int, @ColorRes textColor: Int) {
        view.backgroundTintList = ContextCompat.getColorStateList(view.context, backgroundColor)
        view.setTextColor(ContextCompat.getColorStateList(view.context, textColor))
    }
}
