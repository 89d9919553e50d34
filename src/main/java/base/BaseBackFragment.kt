package base

import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** A screen whose back button leaves through its activity's back handling. */
open class BaseBackFragment : NDBaseFragment()
