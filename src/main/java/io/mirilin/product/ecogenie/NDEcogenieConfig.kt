package io.mirilin.product.ecogenie

/**
 * Settings of the cloud client. The base URL comes from the system property `ecogenie.baseUrl`,
 * else the environment variable `ECOGENIE_BASE_URL`, else the cloud server on this machine.
 */
class NDEcogenieConfig(
    val baseUrl: String = System.getProperty(BASE_URL_PROPERTY)
        ?: System.getenv("ECOGENIE_BASE_URL")
        ?: DEFAULT_BASE_URL,
) {
    companion object {
        const val BASE_URL_PROPERTY = "ecogenie.baseUrl"
        const val DEFAULT_BASE_URL = "http://127.0.0.1:8090/"
    }
}
