package io.mirilin.ecogenie.ui.signin.walkthrough

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.cache.query.KindedCallback
import app.gallery.ClickHandler
import app.signin.walkthrough.WalkThroughPageListener
import app.ui.callback.LambdaDispatcher
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.ui.splash.SplashViewModel

/**
 * The sign-in walkthrough: its pages, back and next, and on the last page the start button, which
 * asks for the notification permission and then leaves the walkthrough.
 */
class WalkThroughFragment : Fragment() {
    lateinit var binding: WalkThroughFragmentBinding
    val viewModel: WalkThroughViewModel by viewModels()
    val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), KindedCallback(this, 0))

    private val pager get() = binding.pager as ViewPager2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_walk_through, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = WalkThroughFragmentBinding.bind(view)
        pager.adapter = WalkThroughPageAdapter(viewModel.pages.value.pages)
        pager.registerOnPageChangeCallback(WalkThroughPageListener(this))
        binding.backBtn.setOnClickListener { LambdaDispatcher(this, 27)(it) }
        binding.nextBtn.setOnClickListener { go2Next() }
        binding.startBtn.setOnClickListener(ClickHandler(this, 6))
    }

    /** The next page; past the last one, the walkthrough is over. */
    fun go2Next() {
        if (pager.currentItem < viewModel.pages.value.pages.size - 1) {
            pager.setCurrentItem(pager.currentItem + 1, true)
        } else {
            continueWalkThrough()
        }
    }

    /** Leaves the walkthrough: the sign-in stand-in signs in and opens the main screen. */
    fun continueWalkThrough() {
        SplashViewModel.signIn(requireActivity())
    }
}
