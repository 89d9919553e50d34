package explore

import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2

/** The row of a service waiting for activation, with its activation page. */
class ExploreActivationItem(val activation: NDServiceV2) : ExploreItem()
