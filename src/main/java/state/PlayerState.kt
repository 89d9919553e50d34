package state

/** The state of a player. */
enum class PlayerState { IDLE, BUFFERING, READY, ENDED }
