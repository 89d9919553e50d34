package binding

import android.view.View

/** Holds the field of a parameter row. */
class TextInputHolder(val inputView: View)
