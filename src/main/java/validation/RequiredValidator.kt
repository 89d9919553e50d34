package validation

/** Passes a text that is not empty. */
class RequiredValidator(override val message: String) : Validator {
    override fun invoke(text: String): Boolean = text.isNotEmpty()
}
