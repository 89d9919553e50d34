package validation

/** A rule a text input must meet: true when the text passes; [message] says what is wrong. */
interface Validator : (String) -> Boolean {
    val message: String
}
