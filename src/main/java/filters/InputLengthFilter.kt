package filters

import android.text.InputFilter
import android.text.Spanned

/** Drops typed or pasted text that does not match [pattern] as a whole. */
class InputLengthFilter(pattern: String) : InputFilter {
    private val regex = Regex(pattern)

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val typed = source.subSequence(start, end)
        return if (typed.isEmpty() || regex.matches(typed)) null else ""
    }
}
