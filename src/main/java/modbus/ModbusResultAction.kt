package modbus

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import callback.ProviderFunction
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.ui.devicesetup.modbus.paramsetting.view.ModbusParamsFragment
import resource.Resource

/**
 * What a successful Modbus parameter request leads to; kind 0 goes on to the next page with the
 * parameter [name].
 */
class ModbusResultAction(
    val result: Resource<*>,
    val fragment: ModbusParamsFragment,
    val name: String,
    val kind: Int,
) : ProviderFunction {
    override fun invoke(): Any? {
        when (kind) {
            0 -> fragment.findNavController().navigate(R.id.action_modbusparams_next, bundleOf("name" to name))
        }
        return Unit
    }
}
