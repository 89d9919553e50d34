/*
 * Builds each cloud request from a path, query values and an optional body, runs it with OkHttp on
 * the IO dispatcher, and turns every outcome into an NDEcogenieResponse rather than throwing. Each
 * service implementation is given this handler and goes through call. The device, dealer, BLE
 * database, control and store services are built once, while the association, Modbus, Smalia,
 * account and password-channel getters build a new object on every call. All calls share baseUrl,
 * client and moshi.
 */
package io.mirilin.product.ecogenie

import io.mirilin.product.ecogenie.moshi.EcogenieMoshiProvider
import io.mirilin.product.ecogenie.services.NDError
import io.mirilin.product.ecogenie.services.account.AccountService
import io.mirilin.product.ecogenie.services.device.DeviceService
import io.mirilin.product.ecogenie.services.device.association.AssociationService
import io.mirilin.product.ecogenie.services.device.association.AssociationServiceImpl
import io.mirilin.product.ecogenie.services.device.DeviceServiceImpl
import io.mirilin.product.ecogenie.services.device.beep.BeepDBService
import io.mirilin.product.ecogenie.services.device.beep.BeepDBServiceImpl
import io.mirilin.product.ecogenie.services.device.control.DeviceControlService
import io.mirilin.product.ecogenie.services.device.control.DeviceControlServiceImpl
import io.mirilin.product.ecogenie.services.device.dealer.DealerService
import io.mirilin.product.ecogenie.services.device.dealer.DealerServiceImpl
import io.mirilin.product.ecogenie.services.modbus.ModbusDBService
import io.mirilin.product.ecogenie.services.pwdchannel.PwdChannelService
import io.mirilin.product.ecogenie.services.smalia.SmaliaService
import io.mirilin.product.ecogenie.services.store.StoreService
import io.mirilin.product.ecogenie.services.store.StoreServiceImpl
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Hands out the cloud services and makes their calls: JSON over HTTP to the config's base URL.
 * A call that gets no answer gives code 902 (903 on a timeout); an error answer gives the status
 * and the error that its body `{"status", "code", "message"}` names.
 */
class NDEcogenieHandler(config: NDEcogenieConfig) {
    /**
     * Parsed once. A malformed base URL makes toHttpUrl throw IllegalArgumentException, so the
     * handler cannot be created at all.
     */
    private val baseUrl = config.baseUrl.toHttpUrl()
    private val client = OkHttpClient()
    private val moshi = EcogenieMoshiProvider.moshi

    /**
     * The services are declared after baseUrl, client and moshi, so those are already set when the
     * services are constructed with this.
     */
    val controlService: DeviceControlService = DeviceControlServiceImpl(this)

    val storeService: StoreService = StoreServiceImpl(this)

    private val deviceService: DeviceService = DeviceServiceImpl(this)
    private val dealerService: DealerService = DealerServiceImpl(this)
    private val bleDBService: BeepDBService = BeepDBServiceImpl(this)

    fun getDeviceService(): DeviceService = deviceService

    fun getDealerService(): DealerService = dealerService

    fun getAssociationService(): AssociationService = AssociationServiceImpl(this)

    fun getBleDBService(): BeepDBService = bleDBService

    fun getModbusDBService(): ModbusDBService = ModbusDBService(this)

    fun getSmaliaService(): SmaliaService = SmaliaService(this)

    fun getAccountService(): AccountService = AccountService(this)

    fun getPwdChannelService(): PwdChannelService = PwdChannelService(this)

    /**
     * Sends [body] (encoded as [bodyType]) with [method] to [path] and its [query], and decodes a
     * successful answer as [type]; a null [type] gives Unit.
     */
    internal suspend fun <T> call(
        method: String,
        path: String,
        type: Type?,
        query: Map<String, Any?> = emptyMap(),
        body: Any? = null,
        bodyType: Type? = body?.javaClass,
    ): NDEcogenieResponse<T> = withContext(Dispatchers.IO) {
        val url = baseUrl.newBuilder().addPathSegments(path).apply {
            query.forEach { (name, value) -> if (value != null) addQueryParameter(name, value.toString()) }
        }.build()
        // bodyType defaults to the body's runtime class, so a subclass passed through a generic
        // parameter is written with its own adapter.
        val json = if (body == null) null else moshi.adapter<Any>(bodyType!!).toJson(body)
        // GET is sent without a body, but any other method without one gets an empty body, because
        // OkHttp rejects POST and PUT requests that have no body.
        val request = Request.Builder().url(url)
            .method(method, json?.toRequestBody(JSON) ?: if (method == "GET") null else ByteArray(0).toRequestBody())
            .build()
        try {
            // execute blocks, which is why the whole call runs on Dispatchers.IO. use closes the
            // response once its text has been read.
            client.newCall(request).execute().use { response ->
                val text = response.body?.string().orEmpty()
                if (response.isSuccessful) {
                    // With a null type the text is read but ignored and Unit is returned.
                    // Otherwise a JSON null decodes to a null body that still counts as
                    // successful.
                    @Suppress("UNCHECKED_CAST")
                    val value = if (type == null) Unit as T else moshi.adapter<T>(type).fromJson(text)
                    NDEcogenieResponse(value, response.code, null)
                } else {
                    errorResponse(response.code, text)
                }
            }
        } catch (e: SocketTimeoutException) {
            // SocketTimeoutException is an IOException, so this catch must come first, or timeouts
            // would report 902.
            NDEcogenieResponse(NDError(903, e.message.orEmpty()).exception)
        } catch (e: IOException) {
            NDEcogenieResponse(NDError(902, e.message.orEmpty()).exception)
        } catch (e: RuntimeException) {
            // Moshi's JsonDataException, thrown when an answer does not fit type, is a
            // RuntimeException and ends up here as 900.
            NDEcogenieResponse(NDError(900, e.message.orEmpty()).exception)
        }
    }

    private fun <T> errorResponse(status: Int, text: String): NDEcogenieResponse<T> {
        // If the error text is not a JSON object, fields is null and the HTTP status serves as
        // both status and code, with an empty message. Map numbers decode as Double, hence the
        // Number cast: HTTP 400 with {"status":409,"code":12,"message":"x"} gives status 409 and
        // NDError(12, "x").
        val fields = runCatching { moshi.adapter(Map::class.java).fromJson(text) }.getOrNull()
        val code = (fields?.get("code") as? Number)?.toInt() ?: status
        val message = fields?.get("message") as? String ?: ""
        return NDEcogenieResponse(null, (fields?.get("status") as? Number)?.toInt() ?: status, NDError(code, message))
    }

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
