package io.mirilin.ecogenie.ui.main

import android.view.MenuItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The main screen's bottom navigation, as its tabs' screens see it. */
class BottomBarViewModel : ViewModel() {
    /** The tab tapped again while shown, e.g. for its screen to scroll back to the top. */
    val reselectedItem = MutableLiveData<MenuItem>()
}
