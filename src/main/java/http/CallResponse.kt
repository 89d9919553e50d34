package http

/** The answer of a [Call]: its HTTP [code] and [body]. */
class CallResponse(val code: Int, val body: Any?)
