package io.mirilin.ecogenie.ui.main.device.entry.component

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel

/**
 * The card of a [deviceModel] device: [layoutRes] inflated into it, [columns] cards to a row.
 */
class DeviceEntryItemFactory(
    context: Context,
    @LayoutRes layoutRes: Int,
    val deviceModel: NDDeviceModel,
    val columns: Int,
) : DeviceCardView(context) {
    init {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(layoutRes, this, true)
    }
}
