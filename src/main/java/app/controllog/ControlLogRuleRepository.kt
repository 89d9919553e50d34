/*
 * Looks up the display rule for a device model and scope in configData, a nested map keyed first
 * by the model's raw value and then by scope. A matching entry is serialized back to JSON with
 * Moshi and parsed into a ControlItem. configData must be assigned before any lookup, otherwise
 * the lateinit access throws. labelCache holds up to 50 resolved label strings, which the adapter
 * fills.
 */
package app.controllog

import android.util.LruCache
import com.squareup.moshi.Moshi
import io.mirilin.ecogenie.ui.main.device.controllog.adapter.ControlLogRuleParser.ControlItem
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel

class ControlLogRuleRepository {
    val moshi: Moshi = Moshi.Builder().build()
    val itemAdapter = moshi.adapter(ControlItem::class.java)
    lateinit var configData: Map<String, Any>
    val labelCache = LruCache<String, String>(50)

    fun findControlItem(model: NDDeviceModel, scope: String?): ControlItem? {
        // A missing model group, a group that is not a map, a missing scope or a parse failure
        // each yield null.
        val deviceGroup = configData[model.raw] as? Map<String, Any> ?: return null

        if (scope != null) {
            val rawJson = deviceGroup[scope] ?: return null
            var item: ControlItem? = null
            try {
                val jsonStr = moshi.adapter(Any::class.java).toJson(rawJson)
                item = itemAdapter.fromJson(jsonStr)
            } catch (e: Exception) {
                // 파싱에 실패하면 null을 반환합니다.
            }
            return item
        }
        // scope가 없으면 첫 번째 항목을 사용합니다.
        return findControlItem(model, deviceGroup.keys.first())
    }
}
