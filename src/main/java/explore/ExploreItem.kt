package explore

/** A row of the services explore list. */
sealed class ExploreItem
