package dealers

import io.mirilin.ecogenie.storage.db.data.DealerInfo

/** A row of the dealer list: the [dealer] of one gateway. */
class DealerItem(val dealer: DealerInfo)
