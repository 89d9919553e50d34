/*
 * Hosts two tabs over a ViewPager2 and binds the layout's required children by hand. onCreateView
 * checks the header, the pager and the tab layout in that order, and throws with the resource name
 * of the first one missing. onViewCreated needs the binding that step sets, then fills the pager
 * with ServiceViewPagerAdapter. It links the pager to the tabs through TabLayoutMediator, which
 * calls onConfigureTab for each position to set the title.
 */
package io.mirilin.ecogenie.ui.main.service

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import binding.ServiceBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.mainheader.MainHeader
import servicepage.ServiceViewPagerAdapter

class ServiceEntryFragment : Fragment() {

    private lateinit var binding: ServiceBinding
    private lateinit var serviceViewPagerAdapter: ServiceViewPagerAdapter
    private lateinit var viewPager: ViewPager2

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with no parent, so the root's layout parameters from the XML are not applied;
        // the fragment manager attaches the returned view.
        val root = inflater.inflate(R.layout.service_entry, null, false)
        // Remembers the first required child that is missing, for the error message.
        var missingId = R.id.main_header
        // Each child that is found moves missingId to the next one checked, so with the header
        // present and the pager absent, the message names the pager.
        if (ViewBindings.findChildViewById<MainHeader>(root, R.id.main_header) != null) {
            missingId = R.id.pager
            val pager = ViewBindings.findChildViewById<ViewPager2>(root, R.id.pager)
            if (pager != null) {
                missingId = R.id.tab_layout
                val tabLayout = ViewBindings.findChildViewById<TabLayout>(root, R.id.tab_layout)
                if (tabLayout != null) {
                    // The cast needs a LinearLayout root; any other root type throws
                    // ClassCastException here.
                    binding = ServiceBinding(root as LinearLayout, pager, tabLayout)
                    return binding.root
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding is lateinit and is set only on a successful onCreateView, which always runs
        // before this method.
        serviceViewPagerAdapter = ServiceViewPagerAdapter(this)
        viewPager = binding.pager
        // Swiping is off, so the page changes only when a tab is selected.
        viewPager.isUserInputEnabled = false
        viewPager.adapter = serviceViewPagerAdapter

        val tabLayoutMediator = TabLayoutMediator(binding.tabLayout, viewPager, ::onConfigureTab)
        tabLayoutMediator.attach()
    }

    private fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Position 0 is the explore tab and 1 is my services; any other position gets no text.
        val id = when (position) {
            0 -> R.string.store_explore_services
            1 -> R.string.activity_my_services
            else -> null
        }
        id?.let(tab::setText)
        tab.contentDescription = getString(id ?: 0)
    }
}
