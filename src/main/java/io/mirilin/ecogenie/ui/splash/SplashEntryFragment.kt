package io.mirilin.ecogenie.ui.splash

import io.mirilin.ecogenie.architecture.ui.dialog.DialogButton
import io.mirilin.ecogenie.architecture.ui.dialog.DialogConfig
import io.mirilin.ecogenie.architecture.ui.dialog.DialogMessage
import io.mirilin.ecogenie.architecture.ui.dialog.NDDialog
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** The first screen of the start, where a required app update stops the user. */
class SplashEntryFragment : NDBaseFragment() {
    /** Shows dialog [id] with a title, a text and one button. */
    fun showMessageDialog(id: Int, titleText: String, contentText: String, confirmBtn: DialogButton) {
        val config = DialogConfig(id, NDDialog.Type.VERTICAL_ACTION, title = titleText, message = DialogMessage(contentText), primaryButton = confirmBtn)
        NDDialog(requireContext(), config).show()
    }
}
