package io.mirilin.ecogenie.architecture.ui.mainheader

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** The header bar at the top of a main tab. */
class MainHeader(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs)
