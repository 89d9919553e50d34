package io.mirilin.ecogenie.ui.devicesettings.beepsetting.fragment

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/** One tab of the air conditioner list. */
class TabListFragment : Fragment() {
    lateinit var binding: Binding

    class Binding(val tabList: RecyclerView)
}
