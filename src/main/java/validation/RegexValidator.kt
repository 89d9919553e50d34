package validation

/** Passes a text that [pattern] matches as a whole. */
class RegexValidator(override val message: String, pattern: String) : Validator {
    private val regex = Regex(pattern)

    override fun invoke(text: String): Boolean = regex.matches(text)
}
