package player

/** Holds the [player] whose settings are read when listeners are told. */
class PlayerHolder(val player: Player) {
    /** A player's current [settings]. */
    class Player(var settings: PlaybackSettings)
}
