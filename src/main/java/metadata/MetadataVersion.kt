package metadata

/** The version of the Kotlin metadata a class file carries, e.g. 1.9.0. */
data class MetadataVersion(val major: Int, val minor: Int, val patch: Int)
