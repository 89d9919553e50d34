package track

/** The tracks a player offers, by MIME type. */
class TrackInfo(val mimeTypes: List<String>)
