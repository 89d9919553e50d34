package io.mirilin.ecogenie.ui.signin.signin

import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** Signs in with email and password. */
class SignInFragment : NDBaseFragment()
