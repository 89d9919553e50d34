package io.mirilin.ecogenie.ui.main.home.search

import androidx.fragment.app.Fragment

/** Search field of the posts. */
class PostSearchFragment : Fragment()
