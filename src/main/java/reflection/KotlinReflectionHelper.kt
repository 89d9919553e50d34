package reflection

import callables.KotlinCallable
import java.lang.reflect.Member

object KotlinReflectionHelper {
    /** How a callable is invoked: its Java [member]. */
    interface Caller {
        fun member(): Member?
    }

    /** A callable with its callers: the plain one and the one that fills in default arguments. */
    interface CallableImpl {
        fun caller(): Caller?

        fun defaultCaller(): Caller?
    }

    /** [callable] as a [CallableImpl], or null when it is not one. */
    fun toCallableImpl(callable: KotlinCallable): CallableImpl? = callable as? CallableImpl
}
