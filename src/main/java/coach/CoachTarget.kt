package coach

import android.graphics.RectF
import io.mirilin.ecogenie.ui.main.MainActivityViewModel

/** Where a coach mark of [type] points: [area] on screen. */
class CoachTarget(val type: MainActivityViewModel.CoachViewConfig.CoachType, val area: RectF)
