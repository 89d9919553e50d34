/*
 * Gives access to the store's explore view model, which the host activity shares with its other
 * fragments.
 */
package io.mirilin.ecogenie.ui.main.service

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

/** Every service of the store. */
class AllServiceFragment : Fragment() {
    /**
     * Scoped to the activity, so sibling fragments get this same instance.
     */
    private val viewModel: ServiceExploreViewModel by activityViewModels()

    fun exploreViewModel(): ServiceExploreViewModel = viewModel
}
