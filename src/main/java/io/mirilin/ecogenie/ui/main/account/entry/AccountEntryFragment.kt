package io.mirilin.ecogenie.ui.main.account.entry

import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** The account tab: profile, settings and sign-out. */
class AccountEntryFragment : NDBaseFragment()
