package io.mirilin.ecogenie.ui.main.account.biometrics

import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** Turns sign-in with biometrics on or off. */
class SetBiometricFragment : NDBaseFragment()
