package app.base

import androidx.viewpager2.widget.ViewPager2

/** A pager and its page indicator. */
class ViewPagerBinding(val viewPager: ViewPager2, val indicator: PageIndicatorView)
