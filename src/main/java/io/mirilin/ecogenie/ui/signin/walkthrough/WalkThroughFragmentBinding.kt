package io.mirilin.ecogenie.ui.signin.walkthrough

import android.view.View
import io.mirilin.ecogenie.R

/** View binding of `fragment_walk_through`: the pages, and the back, next and start buttons. */
class WalkThroughFragmentBinding(val root: View, val pager: View, val backBtn: View, val nextBtn: View, val startBtn: View) {
    companion object {
        fun bind(view: View) = WalkThroughFragmentBinding(
            view,
            view.findViewById(R.id.walk_through_pager),
            view.findViewById(R.id.walk_through_back),
            view.findViewById(R.id.walk_through_next),
            view.findViewById(R.id.walk_through_start),
        )
    }
}
