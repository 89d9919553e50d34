package io.mirilin.ecogenie.ui.devicesettings.pwdchannels.presentation

import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** The channels of a power board, each named and assigned a category. */
class PwdChannelListFragment : NDBaseFragment()
