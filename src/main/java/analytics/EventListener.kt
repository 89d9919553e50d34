package analytics

/** Receives playback analytics events. */
interface EventListener
