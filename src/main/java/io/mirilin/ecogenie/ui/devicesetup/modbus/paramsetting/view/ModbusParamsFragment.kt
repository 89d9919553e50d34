/*
 * Shows a Modbus device's connection parameters, backed by a ModbusParamsViewModel shared across
 * the host activity.
 */
package io.mirilin.ecogenie.ui.devicesetup.modbus.paramsetting.view

import androidx.fragment.app.activityViewModels
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment

/** The connection parameters of a Modbus device. */
class ModbusParamsFragment : NDBaseFragment() {
    private val viewModel by activityViewModels<ModbusParamsViewModel>()

    /**
     * Gives code outside the fragment the delegated view model.
     */
    fun viewModel(): ModbusParamsViewModel = viewModel
}
