package io.mirilin.ecogenie.ui.main.device.detail.pwdboard.fragment.picker

import android.content.Context
import io.mirilin.ecogenie.architecture.ui.dialog.bottomsheet.binder.OptionPickerSheet
import ui.click.ClickDispatcher

/**
 * Picks a channel of the power board. Done goes through [ClickDispatcher] kind 18.
 */
class ChannelPickerView(context: Context) : OptionPickerSheet<ChannelPickerViewModel>(context, 18) {
    override fun labels(viewModel: ChannelPickerViewModel) = viewModel.channels.map { it.channelName ?: it.channelNumber }.toTypedArray()

    override fun selectedIndex(viewModel: ChannelPickerViewModel) = viewModel.selectedIndex
}
