package callables

/** A Kotlin function or property seen through reflection. */
interface KotlinCallable
