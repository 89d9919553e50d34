/*
 * Round-trips the JSON strings that AccessoryInfo stores for an accessory's latest dashboard and
 * for its attributes, with no Android runtime. The device model passed in chooses the class used
 * to decode each string. So every case encodes and decodes with the same model, then checks the
 * class that comes back. A model with no mapping encodes to an empty string and decodes to null.
 */
package io.mirilin.ecogenie.storage.db.data

import io.mirilin.product.ecogenie.moshi.EcogenieMoshiProvider
import io.mirilin.product.ecogenie.services.device.model.v1.NDDevice
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDDeviceDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes.DeviceAttrs
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes.EcnDeviceAttrs
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes.T2MSMAttrs
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.pwdboard.NDPWDBoardDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.others.t2msm.NDT2MSMDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AccessoryInfoTest {
    /**
     * Builds a T2MS-M style dashboard for any model, varying only the generation time.
     */
    private fun t2msm(model: NDDeviceModel, at: Long) =
        NDT2MSMDashboardInfo("m-1", "Meter", model, NDDevice.OnlineStatus.ONLINE, NDT2MSMDashboardInfo.Info().apply { generatedAt = at })

    /**
     * Encodes with the model, then decodes the result with the same model, the way a stored row is
     * written and later read.
     */
    private fun roundTrip(model: NDDeviceModel, info: NDDeviceDashboardInfo<*>): NDDeviceDashboardInfo<*>? =
        AccessoryInfo.getLatestInfo(model, AccessoryInfo.encodeLatestInfo(model, info))

    @Test
    fun latestInfoReadsBackWithTheClassItWasWrittenWith() {
        // T2MS_SmaMe_Type_SM and YOKOGAWA_UPM were written as PWD board dashboards before.
        for (model in listOf(NDDeviceModel.T2MS_M, NDDeviceModel.T2MS_SmaMe_Type_SM, NDDeviceModel.YOKOGAWA_UPM)) {
            // Each of the three models must decode to NDT2MSMDashboardInfo, keeping its own model
            // and the time 42.
            val read = roundTrip(model, t2msm(model, 42L)) as NDT2MSMDashboardInfo
            assertEquals(model to 42L, read.model to read.info!!.generatedAt)
        }
        // A board with no info and an offline status must come through the round trip with both
        // intact.
        val board = NDPWDBoardDashboardInfo("b-1", "Board", NDDeviceModel.PWD_BOARD, NDDevice.OnlineStatus.OFFLINE, null)
        val read = roundTrip(NDDeviceModel.PWD_BOARD, board) as NDPWDBoardDashboardInfo
        assertEquals(NDDevice.OnlineStatus.OFFLINE, read.onlineStatus)
        assertNull(read.info)
    }

    @Test
    fun latestInfoOfAModelWithoutADashboardIsNullAndBadJsonReadsAsNull() {
        assertEquals("", AccessoryInfo.encodeLatestInfo(NDDeviceModel.CHUNDE_CMP5P_FW, t2msm(NDDeviceModel.CHUNDE_CMP5P_FW, 1L)))
        assertNull(AccessoryInfo.getLatestInfo<NDT2MSMDashboardInfo>(NDDeviceModel.CHUNDE_CMP5P_FW, ""))
        // Malformed JSON for a mapped model decodes to null rather than throwing.
        assertNull(AccessoryInfo.getLatestInfo<NDT2MSMDashboardInfo>(NDDeviceModel.T2MS_M, "{not json"))
    }

    @Test
    fun attributesReadBackWithTheClassOfTheModel() {
        // Each model is paired with the attribute class it must decode to.
        val cases = listOf(
            NDDeviceModel.OSAKI_EM to T2MSMAttrs(),
            NDDeviceModel.PWD_BOARD to EcnDeviceAttrs(),
            NDDeviceModel.MITSUBISHI_ME_SERIES to RTUModbusAttrs(),
        )
        for ((model, attrs) in cases) {
            val json = AccessoryInfo.encodeAttribute(model, attrs)
            // The model's name labels a failing case.
            assertTrue(model.name, attrs.javaClass.isInstance(AccessoryInfo.getAttribute<DeviceAttrs>(model, json)))
        }
        // Attributes parsed from cloud JSON by the shared Moshi instance get the same class for
        // OSAKI_EM as the stored form does.
        val fromCloud = EcogenieMoshiProvider.moshi.adapter(NDAccessory::class.java)
            .fromJson("""{"uuid":"a-1","name":"Meter","model":"OSAKI_EM","onlineStatus":"ONLINE","attributes":{"x":1}}""")!!
        assertTrue(fromCloud.attributes is T2MSMAttrs)
        assertEquals("", AccessoryInfo.encodeAttribute(NDDeviceModel.UNKNOWN, T2MSMAttrs()))
        assertNull(AccessoryInfo.getAttribute<DeviceAttrs>(NDDeviceModel.UNKNOWN, ""))
    }
}
