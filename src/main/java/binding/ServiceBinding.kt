package binding

import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** View binding of `service_entry`: its root, the pages and their tabs. */
class ServiceBinding(
    val root: LinearLayout,
    val pager: ViewPager2,
    val tabLayout: TabLayout,
)
