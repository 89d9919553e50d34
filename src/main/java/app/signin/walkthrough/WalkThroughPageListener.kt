/*
 * Reacts to ViewPager2 page selection in the sign-in walkthrough. Each selection logs an analytics
 * event numbered from 1, so position 0 logs p1. The start button's visibility follows from
 * comparing the position with the last index of the fragment's page list.
 */
package app.signin.walkthrough

import analytics.AnalyticsHelper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import io.mirilin.ecogenie.ui.signin.walkthrough.WalkThroughFragment

class WalkThroughPageListener(
    val fragment: WalkThroughFragment
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        AnalyticsHelper.sendFirebaseLog(
            "view_sign_in_walk_through_p" + (position + 1),
            "WalkThroughPageHolder"
        )

        // The start button is only shown on the last page.
        if (position == fragment.viewModel.pages.value.pages.size - 1) {
            fragment.binding.startBtn.visibility = View.VISIBLE
        } else {
            fragment.binding.startBtn.visibility = View.GONE
        }
    }
}
