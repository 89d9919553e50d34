package callbacks

/** Runs when a dialog's button closes it, or the dialog is cancelled. */
typealias DialogCallback = () -> Unit
