package io.mirilin.product.ecogenie.services.camera

import okhttp3.ResponseBody as K_2
import io.mirilin.product.ecogenie.NDEcogenieResponse

public interface VideoService {
  /**
   * The video address is passed in on each call. The result comes back in the same response
   * wrapper as the other services use.
   */
  public suspend fun downloadFileWithDynamicUrl(videoUrl: String): NDEcogenieResponse<K_2>
}
