package components

/** An interface as a key of the container: [type], and whether it stands for a set of providers. */
data class ComponentKey<T>(val type: Class<T>, val set: Boolean)
