package components

/**
 * A component of the app's container: the interfaces it provides and the ones it needs.
 * [instantiation] 0 makes it the one provider of its interfaces; any other value adds it to the
 * set of their providers.
 */
class ComponentDefinition<T>(
    val providedInterfaces: Set<Class<*>>,
    val dependencies: Set<Dependency>,
    val instantiation: Int,
) {
    /**
     * A need for [type]: [kind] 0 is injected directly (others through a provider), [injection] 2
     * asks for the set of all its providers.
     */
    class Dependency(val type: Class<*>, val kind: Int, val injection: Int)

    override fun toString(): String = "Component<${providedInterfaces.joinToString()}>"
}
