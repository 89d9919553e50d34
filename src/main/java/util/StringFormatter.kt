package util

/** String building helpers. */
object StringFormatter {
    /** The parts joined end to end, e.g. ("08:00", "-", "17:30") → "08:00-17:30". */
    fun concat(vararg parts: String): String = parts.joinToString("")

    /** The parts appended to [builder] in order, e.g. (StringBuilder(), "a", "b") → "ab". */
    fun concat(builder: StringBuilder, vararg parts: String): String = parts.fold(builder) { b, p -> b.append(p) }.toString()

    /** [text] built in a buffer of [capacity] characters, e.g. (44, "GeneratedJsonAdapter(X)"). */
    fun format(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()
}
