package io.mirilin.ecogenie.architecture.ui.dialog

import android.content.Context

/**
 * Holds a dialog's [config], the [dialog] built from it in [context], and the text it reports
 * ([payload], e.g. an input).
 */
class DialogHolder(val context: Context, val config: DialogConfig) {
    var payload: String? = null

    val dialog: NDDialog by lazy { NDDialog(context, config) }
}
