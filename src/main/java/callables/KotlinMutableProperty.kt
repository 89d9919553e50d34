package callables

/** A property with a setter. */
interface KotlinMutableProperty : KotlinProperty {
    val setter: KotlinMethodCallable
}
