package callables

import reflection.KotlinPropertyBase

/** The getter of a property. */
interface KotlinFieldCallable : KotlinConstructorCallable {
    fun property(): KotlinPropertyBase
}
