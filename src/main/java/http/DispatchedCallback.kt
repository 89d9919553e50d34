package http

/** The callback side of a [DispatchedCall]. */
class DispatchedCallback(val call: Call)
