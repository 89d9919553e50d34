package reflection

import callables.KotlinCallable
import callables.KotlinFieldCallable
import java.lang.reflect.Field

/** A property: its [getter] and its backing [javaField] (null when it has none). */
interface KotlinPropertyBase : KotlinCallable {
    val getter: KotlinFieldCallable
    val javaField: Field?
}
