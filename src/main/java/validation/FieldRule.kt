package validation

/** Passes a text of at least [minLength] characters. */
class FieldRule(override val message: String, val minLength: Int) : Validator {
    override fun invoke(text: String): Boolean = text.length >= minLength
}
