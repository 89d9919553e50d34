package chargercard

/** A card of the EV charger detail; [type] 0 is the card with the tabs. */
open class ChargerCard(val type: Int)
