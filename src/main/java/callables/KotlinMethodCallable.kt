package callables

import reflection.KotlinPropertyBase

/** The setter of a mutable property. */
interface KotlinMethodCallable : KotlinConstructorCallable {
    fun property(): KotlinPropertyBase
}
