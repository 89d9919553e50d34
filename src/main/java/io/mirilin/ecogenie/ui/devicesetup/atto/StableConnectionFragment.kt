package io.mirilin.ecogenie.ui.devicesetup.atto

import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** Atto setup: waits until the gateway's connection is stable. */
class StableConnectionFragment : NDBaseFragment()
