package codec

import player.TrackFormat

/** Decoder look-up helpers. */
object CodecUtil {
    /** The MIME type a decoder may also play [format] as: Dolby Vision falls back to HEVC. */
    fun alternativeMimeType(format: TrackFormat): String? =
        if (format.mimeType == "video/dolby-vision") "video/hevc" else null
}
