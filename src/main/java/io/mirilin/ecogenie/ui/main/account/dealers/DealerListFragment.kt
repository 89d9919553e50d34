package io.mirilin.ecogenie.ui.main.account.dealers

import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** The dealers of the user's gateways, one row each. */
class DealerListFragment : NDBaseFragment()
