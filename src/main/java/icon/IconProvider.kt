package icon

import android.content.res.Resources

/** Where an icon comes from: its drawable [iconResId] in [resources]. */
class IconProvider(val resources: Resources, val iconResId: Int)
