package app.signin.walkthrough

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import extensions.initialSetting
import initializers.PageInitializer

class WalkThroughPageViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    val titleView: TextView = view.findViewById(2131363639)
    val describeView: TextView = view.findViewById(2131362434)
    val animationView: LottieAnimationView = view.findViewById(2131362934)

    var page: WalkThroughPage? = null

    /**
     * Runs once per holder at creation, not each time the holder is rebound to another page.
     */
    init {
        animationView.initialSetting()
    }

    val lazyValue = lazy(PageInitializer(9))

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
