package download

/** A video downloaded for offline viewing; [state] 0 means not yet downloaded. */
class DownloadedVideo(val id: String, val state: Int)
