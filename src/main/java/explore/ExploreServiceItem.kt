package explore

import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2

/** The row of a store [service]. */
class ExploreServiceItem(val service: NDServiceV2) : ExploreItem()
