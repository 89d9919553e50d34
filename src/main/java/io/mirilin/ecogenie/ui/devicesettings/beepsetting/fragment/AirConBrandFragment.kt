package io.mirilin.ecogenie.ui.devicesettings.beepsetting.fragment

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/** Picks an air conditioner's brand from a list. */
class AirConBrandFragment : Fragment() {
    lateinit var binding: Binding

    class Binding(val brandList: RecyclerView)
}
