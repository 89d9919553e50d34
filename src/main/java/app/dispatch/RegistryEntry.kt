package app.dispatch

/** A registered component: the [value] stored for it. */
class RegistryEntry(val value: Any?)
