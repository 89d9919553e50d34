package app.dispatch

/** A registered component: its [key] and the [value] stored for it. */
class RegistryEntry(val key: Any, val value: Any?)
