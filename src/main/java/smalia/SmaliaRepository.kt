package smalia

import io.mirilin.product.ecogenie.services.smalia.SmaliaService

/** The Smalia controllers of the user's account. */
class SmaliaRepository(private val smaliaService: SmaliaService) {
    suspend fun devices(macs: List<String>) = smaliaService.getDevices(macs)
}
