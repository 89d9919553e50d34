/*
 * Holds the views for one walkthrough page in a RecyclerView. Title, description and Lottie
 * animation views are looked up once when the holder is built. They are declared before init, so
 * animationView already exists when initialSetting runs. page stays null until a WalkThroughPage
 * is assigned, and lazyValue is computed on first access by its PageInitializer.
 */
package app.signin.walkthrough

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import io.mirilin.ecogenie.R
import extensions.initialSetting
import initializers.PageInitializer

class WalkThroughPageViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    val titleView: TextView = view.findViewById(R.id.walk_through_title)
    val describeView: TextView = view.findViewById(R.id.walk_through_describe)
    val animationView: LottieAnimationView = view.findViewById(R.id.walk_through_animation)

    var page: WalkThroughPage? = null

    init {
        animationView.initialSetting()
    }

    val lazyValue = lazy(PageInitializer(9))

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
