package callback

/**
 * An action of no arguments; what it returns depends on the implementing class.
 */
fun interface ProviderFunction {
    operator fun invoke(): Any?
}
