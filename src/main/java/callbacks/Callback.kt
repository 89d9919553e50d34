package callbacks

/** A one-argument callback whose result type its user knows (queries, actions, interceptors). */
interface Callback : (Any?) -> Any?
