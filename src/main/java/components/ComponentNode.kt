package components

/** A component in the dependency graph, with its links to other nodes in each direction. */
class ComponentNode(val component: ComponentDefinition<*>) {
    val dependencies: MutableSet<ComponentNode> = HashSet()
    val dependents: MutableSet<ComponentNode> = HashSet()
}
