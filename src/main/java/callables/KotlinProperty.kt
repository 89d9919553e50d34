package callables

import reflection.KotlinPropertyBase

/** A read-only property. */
interface KotlinProperty : KotlinPropertyBase
