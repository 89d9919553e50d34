/*
 * Base bottom sheet for a device control menu. bind keeps the view model, shows its icon and the
 * device name, then inflates the subclass's layout into a ViewStub and hands the result to
 * onStubInflated. Subclasses supply the layout id, build their controls on the inflated view, and
 * reach the view model through getViewModel. The view is also a coroutine scope on the main thread
 * through MainScope.
 */
package io.mirilin.ecogenie.ui.main.device.controlmenu

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.UiThread
import androidx.lifecycle.LifecycleOwner
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDDeviceDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.EcnControlConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

abstract class BaseControlMenuView<VM : DeviceControlMenuViewModel<INFO, T>, T: EcnControlConfig, INFO: NDDeviceDashboardInfo<*>>(context: Context):
    BottomSheetView<VM>(context),
    CoroutineScope by MainScope()
{
    override val layoutId: Int
        get() = R.layout.view_modal_control_menu

    /**
     * Lazy lookups resolve on first use in bind, once the content view exists.
     */
    private val iconView: ImageView by lazy { contentView().findViewById(R.id.device_icon) }
    private val nameView: TextView by lazy { contentView().findViewById(R.id.device_name) }

    private lateinit var viewModel: DeviceControlMenuViewModel<INFO, T>
    /**
     * Throws until bind has assigned the view model.
     */
    protected fun getViewModel(): DeviceControlMenuViewModel<INFO, T> = viewModel

    abstract fun getStubLayoutId(): Int

    @UiThread
    abstract fun onStubInflated(subView: View)

    @CallSuper
    override fun bind(viewModel: VM, lifecycleOwner: LifecycleOwner) {
        this.viewModel = viewModel

        iconView.setImageResource(viewModel.getMenuIconRes())
        nameView.text = viewModel.getDeviceInfo().deviceName

        // layoutResource must be set before inflate. Inflating replaces the stub, so a second bind
        // finds null and skips this step.
        contentView().findViewById<ViewStub>(R.id.sub_view)?.apply {
            layoutResource = getStubLayoutId()
            val subView = inflate()
            onStubInflated(subView)
        }
    }
}
