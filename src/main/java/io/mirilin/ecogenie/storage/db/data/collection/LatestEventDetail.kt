package io.mirilin.ecogenie.storage.db.data.collection

/** Whether the event's device has a detail page to open: only a device of a known model has one. */
fun LatestEvent.hasDetailPage(): Boolean = model != null
