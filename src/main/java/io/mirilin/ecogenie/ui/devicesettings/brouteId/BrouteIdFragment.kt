package io.mirilin.ecogenie.ui.devicesettings.brouteId

import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** Sets the B-route id and password a smart meter is read with. */
class BrouteIdFragment : NDBaseFragment()
