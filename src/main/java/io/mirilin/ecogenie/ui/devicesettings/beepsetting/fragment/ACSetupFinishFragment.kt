package io.mirilin.ecogenie.ui.devicesettings.beepsetting.fragment

import androidx.fragment.app.Fragment

/** The last step of an air conditioner's setup on a beep device. */
class ACSetupFinishFragment : Fragment()
