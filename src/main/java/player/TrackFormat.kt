package player

/** The format of a media track: its MIME type and codecs string. */
class TrackFormat(val mimeType: String?, val codecs: String? = null)
