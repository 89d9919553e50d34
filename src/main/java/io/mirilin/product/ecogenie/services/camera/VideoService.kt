/*
 * A suspending download from a URL given per call, returning the raw ResponseBody.
 */
package io.mirilin.product.ecogenie.services.camera

import okhttp3.ResponseBody
import io.mirilin.product.ecogenie.NDEcogenieResponse

public interface VideoService {
  public suspend fun downloadFileWithDynamicUrl(videoUrl: String): NDEcogenieResponse<ResponseBody>
}
