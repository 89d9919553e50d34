/*
 * Builds the walkthrough's five pages once, when the view model is made. Each page pairs a title
 * string resource with a description string resource, and all pages share one animation file. The
 * list sits in a state flow, which the walkthrough fragment reads through value.
 */
package io.mirilin.ecogenie.ui.signin.walkthrough

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.signin.walkthrough.WalkThroughPage
import io.mirilin.ecogenie.R
import kotlinx.coroutines.flow.MutableStateFlow

/** The pages of the sign-in walkthrough. */
class WalkThroughViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The strings are resolved from the application at creation, so a later language change shows
     * only in a new view model.
     */
    val pages = MutableStateFlow(
        WalkThroughPages(
            listOf(
                R.string.walk_through_title_1 to R.string.walk_through_describe_1,
                R.string.walk_through_title_2 to R.string.walk_through_describe_2,
                R.string.walk_through_title_3 to R.string.walk_through_describe_3,
                R.string.walk_through_title_4 to R.string.walk_through_describe_4,
                R.string.walk_through_title_5 to R.string.walk_through_describe_5,
            ).map { (title, describe) ->
                WalkThroughPage(application.getString(title), application.getString(describe), "walkthrough/walk_through.json")
            },
        ),
    )

    /** The walkthrough's [pages], in order. */
    class WalkThroughPages(val pages: List<WalkThroughPage>)
}
