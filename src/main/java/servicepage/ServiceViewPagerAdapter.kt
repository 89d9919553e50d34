package servicepage

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import io.mirilin.ecogenie.ui.main.service.MyServiceFragment
import io.mirilin.ecogenie.ui.main.service.ServiceExploreFragment

/** The pages of the service tab: the store's services, then the user's own. */
class ServiceViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) ServiceExploreFragment() else MyServiceFragment()
}
