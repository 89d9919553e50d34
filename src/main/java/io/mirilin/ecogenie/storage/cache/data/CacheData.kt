package io.mirilin.ecogenie.storage.cache.data

/**
 * Base of the per-card UI state kept as JSON in `device_card_cache.cache_data`.
 */
abstract class CacheData
