package io.mirilin.ecogenie.architecture.ui.dialog

import bottomsheet.DialogBinder

/**
 * One entry of a screen's dialog sequence: the sheet to show, and what runs once it is closed.
 */
class DialogResult(
    val binder: DialogBinder<*>,
    val onDismissed: () -> Unit,
)
