package io.mirilin.ecogenie.ui.devicesettings.beepsetting.fragment

import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** Air-conditioner setup of a beep device: checks that the air conditioner answers. */
class ACSetupCheckFragment : NDBaseFragment()
