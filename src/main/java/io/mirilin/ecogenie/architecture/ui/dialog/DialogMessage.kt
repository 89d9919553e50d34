package io.mirilin.ecogenie.architecture.ui.dialog

/** The body text of a dialog. */
class DialogMessage(val title: String?)
