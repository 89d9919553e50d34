package io.mirilin.ecogenie.ui.main.account

import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** Edits the user's profile. */
class EditProfileFragment : NDBaseFragment()
