package io.mirilin.ecogenie.ui.signin.forgetpassword

import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** Asks for the new password once the code is verified. */
class NewPasswordFragment : NDBaseFragment()
