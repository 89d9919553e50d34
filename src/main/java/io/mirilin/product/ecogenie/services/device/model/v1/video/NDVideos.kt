package io.mirilin.product.ecogenie.services.device.model.v1.video

/** The recorded videos of a camera. */
class NDVideos
