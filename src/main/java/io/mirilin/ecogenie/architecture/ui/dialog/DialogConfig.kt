package io.mirilin.ecogenie.architecture.ui.dialog

import callbacks.DialogCallback

/**
 * What a dialog shows: its id ([statusCode], often the HTTP status it reports), layout [type],
 * title, message and buttons, and what a cancel runs.
 */
class DialogConfig(
    val statusCode: Int,
    val type: NDDialog.Type,
    val iconRes: Int? = null,
    val title: String? = null,
    val message: DialogMessage? = null,
    val primaryButton: DialogButton? = null,
    val secondaryButton: DialogButton? = null,
    val thirdButton: DialogButton? = null,
    val cancelable: Boolean = false,
    val fullWidth: Boolean = false,
    val inputHint: String? = null,
    val payload: Any? = null,
    val cancelAction: ((Int, DialogActionType, String?) -> Unit)? = null,
) {
    /** The general error dialog's shape: [dialogLayoutData] is the message, [actionConfig] and [subActionConfig] the buttons. */
    constructor(
        dialogIndex: Int,
        dialogType: NDDialog.Type,
        title: String?,
        dialogLayoutData: DialogMessage,
        actionConfig: DialogButton,
        subActionConfig: DialogButton?,
        cancelCallback: DialogCallback?,
    ) : this(
        dialogIndex, dialogType, title = title, message = dialogLayoutData, primaryButton = actionConfig,
        secondaryButton = subActionConfig, cancelAction = cancelCallback?.let { callback -> { _, _, _ -> callback() } },
    )

    val id: Int get() = statusCode

    /** The listener told of a cancel: [cancelAction]. */
    val cancelListener: ((Int, DialogActionType, String?) -> Unit)? get() = cancelAction
}
