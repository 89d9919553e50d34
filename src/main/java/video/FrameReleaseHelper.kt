package video

/** Times the release of video frames to the display's refresh period. */
class FrameReleaseHelper {
    var refreshPeriodNs: Long = 0L

    var frameReleaseWindowNs: Long = 0L
}
