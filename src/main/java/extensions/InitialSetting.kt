package extensions

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/** The app's set-up of an animation view: it plays its animation over and over. */
fun LottieAnimationView.initialSetting() {
    repeatCount = LottieDrawable.INFINITE
}
