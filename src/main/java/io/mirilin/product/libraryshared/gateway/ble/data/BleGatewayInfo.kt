/*
 * Holds a BLE gateway's fixed name plus nullable id, address, serial number and model, which stay
 * null until set after construction.
 */
package io.mirilin.product.libraryshared.gateway.ble.data

class BleGatewayInfo(@JvmField val name: String) {

    @JvmField
    var gatewayId: Int? = null

    @JvmField
    var address: String? = null

    @JvmField
    var serialNumber: String? = null

    @JvmField
    var model: BleGatewayModel? = null

    enum class BleGatewayModel(val code: Int) {
        CubeJ(0),
        Atto(1),
        Edge(2);

        companion object
    }

    companion object {
        /**
         * One shared byte array for all instances, encoded as UTF-8 because that is toByteArray's
         * default charset.
         */
        @JvmField
        val keyBytes = "YOUR_16_BYTE_KEY".toByteArray()
    }
}
