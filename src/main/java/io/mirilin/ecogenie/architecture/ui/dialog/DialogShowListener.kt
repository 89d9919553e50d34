package io.mirilin.ecogenie.architecture.ui.dialog

import android.content.DialogInterface

/**
 * Runs [onShown] once the [holder]'s dialog is on screen.
 */
class DialogShowListener(val holder: DialogHolder, val onShown: ((DialogHolder) -> Unit)?) :
    DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        onShown?.invoke(holder)
    }
}
