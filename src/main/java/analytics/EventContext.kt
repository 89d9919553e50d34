package analytics

/** Where an analytics event comes from: the session it belongs to. */
class EventContext(val sessionId: String)
