package callables

import java.lang.reflect.AccessibleObject

/** A callable backed by one Java method or constructor, [javaMember] (null when it has none). */
interface KotlinConstructorCallable : KotlinCallable {
    val javaMember: AccessibleObject?
}
