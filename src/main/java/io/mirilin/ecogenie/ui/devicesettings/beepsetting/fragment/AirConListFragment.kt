package io.mirilin.ecogenie.ui.devicesettings.beepsetting.fragment

import androidx.fragment.app.Fragment

/** The air conditioners of a beep device, in group and device tabs. */
class AirConListFragment : Fragment() {
    /** The names of the air conditioners. */
    var items: List<String> = emptyList()

    /** The names shown, those that hold the last filter. */
    var shownItems: List<String> = emptyList()
        private set

    /** Shows the names that hold [filter], in any case; an empty filter shows all. */
    fun filterList(filter: String) {
        shownItems = items.filter { it.contains(filter, ignoreCase = true) }
    }
}
