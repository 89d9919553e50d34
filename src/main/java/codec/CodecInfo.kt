package codec

import player.TrackFormat

/** A decoder: the [mimeType] it decodes and the [codecs] strings it supports (empty: any). */
class CodecInfo(val mimeType: String, val codecs: Set<String> = emptySet()) {
    /** Whether this decoder can play [format]; [strict] also requires its codecs string to be known. */
    fun supports(format: TrackFormat, strict: Boolean): Boolean {
        val codec = format.codecs ?: return !strict
        return codecs.isEmpty() || codec in codecs
    }
}
