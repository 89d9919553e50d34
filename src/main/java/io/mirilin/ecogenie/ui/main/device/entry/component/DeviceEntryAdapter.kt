/*
 * Turns a list of DeviceInfo items into sized dashboard cards, with one card holder per device
 * model. getItemViewType reports each item's NDDeviceModel ordinal, and createViewHolder maps that
 * ordinal back to the model. It then picks a card layout and a DeviceCardViewHolder subclass, and
 * sets the card's width and height from itemSize and extraWidth. bindViewHolder reads the item at
 * the same position from currentItems() and passes it, with the first change payload if any, to
 * the holder's bindChange. Diffing and the item list come from the AsyncDiffAdapter base, which is
 * given a DeviceEntryItemSource and reads refreshTask through getRefreshTask.
 */
package io.mirilin.ecogenie.ui.main.device.entry.component

import android.util.SizeF
import android.view.LayoutInflater
import android.view.ViewGroup
import app.factory.AsyncDiffAdapter
import recycler.DeviceViewHolderBase
import app.ui.dispatch.DispatchRunnable
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.storage.db.data.DeviceInfo
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.ModbusSensorHolder
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.PowerMeterHolder
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.InverterHolder
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.ThermostatHolder
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.LightControlHolder
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.SocketHolder
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.GenericSwitchHolder
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.AirPurifierHolder
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.HumidifierHolder
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.FanHolder
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.SolarPanelHolder
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.RemoteControlHolder
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.WaterHeaterHolder
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.EnergyMonitorHolder
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.SensorHubHolder
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.CurtainHolder
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.BatteryHolder
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.EvChargerHolder
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.ValveHolder
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.ThermoSensorHolder
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.BatteryKpGwbpAViewHolder
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.BatteryViewHolder
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.LightStripHolder
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.PlugHolder
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.DimmerHolder
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.SmartMeterHolder
import io.mirilin.ecogenie.ui.main.device.entry.viewholder.DeviceCardViewHolder
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel
import kotlin.math.ceil

/**
 * Both constructor values are read only in createViewHolder, when each card's layout params are
 * set, so every card created by one adapter gets its size from the same two numbers.
 */
class DeviceEntryAdapter(@JvmField val itemSize: SizeF, @JvmField val extraWidth: Float) :
    AsyncDiffAdapter<DeviceInfo>(DeviceEntryItemSource()) {

    /**
     * Handed unchanged to the base class by getRefreshTask. It stays null until a caller assigns
     * it, and because it is a plain mutable field, the base sees whichever runnable is assigned at
     * the moment it asks.
     */
    @JvmField
    var refreshTask: DispatchRunnable? = null

    /**
     * Called with a view type produced by getItemViewType. Every branch yields a
     * DeviceCardViewHolder, which the cast in bindViewHolder depends on. A model whose ordinal no
     * branch names is accepted only when isModbusDevice() is true for it; otherwise creation fails
     * with IllegalArgumentException.
     */
    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): DeviceViewHolderBase {
        // entries[viewType] undoes getItemViewType, so deviceModel.ordinal equals viewType in the
        // when below. A viewType outside 0 until entries.size throws IndexOutOfBoundsException
        // before any branch is chosen.
        val deviceModel = NDDeviceModel.entries[viewType]
        // The view type is the device model's ordinal; each picks a card layout and holder.
        val cardHolder: DeviceCardViewHolder = when (deviceModel.ordinal) {
            11 -> {
                LightStripHolder(DeviceEntryItemFactory(parent.context, R.layout.device_card_light_strip, deviceModel, 2))
            }

            // Several ordinals can share a branch, and different branches can share a layout:
            // device_card_battery is inflated for ordinals 19, 99, 20 and 21 with three different
            // holder classes. The holder class, not the layout, decides how a card is bound.
            19, 99 -> {
                BatteryViewHolder(DeviceEntryItemFactory(parent.context, R.layout.device_card_battery, deviceModel, 2))
            }

            20 -> {
                ValveHolder(DeviceEntryItemFactory(parent.context, R.layout.device_card_battery, deviceModel, 2))
            }

            21 -> {
                SensorHubHolder(DeviceEntryItemFactory(parent.context, R.layout.device_card_battery, deviceModel, 2))
            }

            22 -> {
                BatteryKpGwbpAViewHolder(
                    DeviceEntryItemFactory(
                        parent.context,
                        R.layout.device_card_battery_kp_gwbp_a,
                        deviceModel,
                        2
                    )
                )
            }

            9 -> {
                PowerMeterHolder(
                    DeviceEntryItemFactory(
                        parent.context,
                        R.layout.device_card_power_meter,
                        deviceModel,
                        2
                    )
                )
            }

            8 -> {
                EnergyMonitorHolder(
                    DeviceEntryItemFactory(
                        parent.context,
                        R.layout.device_card_energy_monitor,
                        deviceModel,
                        2
                    )
                )
            }

            // The order of ordinals inside a branch does not matter, because a when branch with a
            // list matches if the subject equals any of them; for example, ordinal 110 reaches
            // SmartMeterHolder just as 17 does.
            17, 90, 92, 93, 94, 95, 18, 110 -> {
                SmartMeterHolder(
                    DeviceEntryItemFactory(
                        parent.context,
                        R.layout.device_card_smart_meter,
                        deviceModel,
                        2
                    )
                )
            }

            13, 14, 15, 16, 12 -> {
                CurtainHolder(
                    DeviceEntryItemFactory(
                        parent.context,
                        R.layout.device_card_curtain,
                        deviceModel,
                        2
                    )
                )
            }

            24 -> {
                RemoteControlHolder(
                    DeviceEntryItemFactory(
                        parent.context,
                        R.layout.device_card_remote_control,
                        deviceModel,
                        2
                    )
                )
            }

            23 -> {
                ThermostatHolder(
                    DeviceEntryItemFactory(
                        parent.context,
                        R.layout.device_card_thermostat,
                        deviceModel,
                        2
                    )
                )
            }

            25, 26 -> {
                InverterHolder(
                    DeviceEntryItemFactory(
                        parent.context,
                        R.layout.device_card_inverter,
                        deviceModel,
                        2
                    )
                )
            }

            86 -> {
                WaterHeaterHolder(
                    DeviceEntryItemFactory(
                        parent.context,
                        R.layout.device_card_water_heater,
                        deviceModel,
                        2
                    )
                )
            }

            27 -> {
                SocketHolder(
                    DeviceEntryItemFactory(
                        parent.context,
                        R.layout.device_card_socket,
                        deviceModel,
                        2
                    )
                )
            }

            10 -> {
                PlugHolder(DeviceEntryItemFactory(parent.context, R.layout.device_card_plug, deviceModel, 2))
            }

            28 -> {
                DimmerHolder(DeviceEntryItemFactory(parent.context, R.layout.device_card_dimmer, deviceModel, 2))
            }

            // Fifteen ordinals share the modbus sensor layout. An ordinal listed here is handled
            // here even if isModbusDevice() is true for it, because the else branch is reached
            // only by ordinals that no branch names.
            29, 30, 37, 62, 64, 68, 63, 74, 85, 73, 96, 97, 100, 108, 109 -> {
                ModbusSensorHolder(
                    DeviceEntryItemFactory(
                        parent.context,
                        R.layout.device_card_modbus_sensor,
                        deviceModel,
                        2
                    )
                )
            }

            // GenericSwitchHolder also takes a number after the item factory. Across its branches,
            // that number is 1 with device_card_switch_1, 2 with switch_2 and modbus_switch, 0
            // with device_card_switch, 3 with switch_3 and 4 with switch_4, so the layout and the
            // number change together in every branch.
            77 -> {
                GenericSwitchHolder(
                    DeviceEntryItemFactory(
                        parent.context,
                        R.layout.device_card_switch_1,
                        deviceModel,
                        2
                    ),
                    1
                )
            }

            78 -> {
                AirPurifierHolder(
                    DeviceEntryItemFactory(
                        parent.context,
                        R.layout.device_card_air_purifier,
                        deviceModel,
                        2
                    )
                )
            }

            79 -> {
                HumidifierHolder(
                    DeviceEntryItemFactory(
                        parent.context,
                        R.layout.device_card_humidifier,
                        deviceModel,
                        2
                    )
                )
            }

            80 -> {
                FanHolder(DeviceEntryItemFactory(parent.context, R.layout.device_card_fan, deviceModel, 2))
            }

            81 -> {
                LightControlHolder(
                    DeviceEntryItemFactory(
                        parent.context,
                        R.layout.device_card_light_control,
                        deviceModel,
                        2
                    )
                )
            }

            75, 76 -> {
                GenericSwitchHolder(
                    DeviceEntryItemFactory(
                        parent.context,
                        R.layout.device_card_switch_2,
                        deviceModel,
                        2
                    ),
                    2
                )
            }

            82 -> {
                GenericSwitchHolder(
                    DeviceEntryItemFactory(parent.context, R.layout.device_card_switch, deviceModel, 2),
                    0
                )
            }

            83 -> {
                GenericSwitchHolder(
                    DeviceEntryItemFactory(
                        parent.context,
                        R.layout.device_card_switch_4,
                        deviceModel,
                        2
                    ),
                    4
                )
            }

            89 -> {
                SolarPanelHolder(
                    DeviceEntryItemFactory(
                        parent.context,
                        R.layout.device_card_solar_panel,
                        deviceModel,
                        2
                    )
                )
            }

            98 -> {
                BatteryHolder(
                    DeviceEntryItemFactory(
                        parent.context,
                        R.layout.device_card_power_meter,
                        deviceModel,
                        2
                    )
                )
            }

            // ThermoSensorHolder likewise takes a number: 1 with device_card_thermo_sensor_1 for
            // ordinal 105, and 0 with device_card_thermo_sensor for ordinal 106.
            105 -> {
                ThermoSensorHolder(
                    DeviceEntryItemFactory(
                        parent.context,
                        R.layout.device_card_thermo_sensor_1,
                        deviceModel,
                        2
                    ),
                    1
                )
            }

            104 -> {
                EvChargerHolder(
                    DeviceEntryItemFactory(
                        parent.context,
                        R.layout.device_card_ev_charger,
                        deviceModel,
                        2
                    )
                )
            }

            106 -> {
                ThermoSensorHolder(
                    DeviceEntryItemFactory(
                        parent.context,
                        R.layout.device_card_thermo_sensor,
                        deviceModel,
                        2
                    ),
                    0
                )
            }

            107 -> {
                GenericSwitchHolder(
                    DeviceEntryItemFactory(
                        parent.context,
                        R.layout.device_card_switch_3,
                        deviceModel,
                        2
                    ),
                    3
                )
            }

            else -> {
                // Reached by every ordinal not named in a branch above. Modbus models fall back to
                // a generic switch card with the modbus_switch layout and the number 2, so a new
                // modbus model gets a card without a branch of its own.
                if (deviceModel.isModbusDevice()) {
                    GenericSwitchHolder(
                        DeviceEntryItemFactory(
                            parent.context,
                            R.layout.device_card_modbus_switch,
                            deviceModel,
                            2
                        ),
                        2
                    )
                } else {
                    // Any other model has no card, so creating its holder fails here, and the list
                    // must not contain such models.
                    throw IllegalArgumentException()
                }
            }
        }

        // Every card is half of itemSize.width wide and as tall as itemSize.height, except
        // STG_BATTERY_KP_GWBP_A, which spans the full width plus extraWidth. For example, with
        // itemSize 300 x 120 and extraWidth 40, a plug card is 150 x 120 and that battery card is
        // 340 x 120.
        val cardSize = itemSize.run {
            if (deviceModel == NDDeviceModel.STG_BATTERY_KP_GWBP_A)
                SizeF(width + extraWidth, height)
            else
                SizeF(width / 2f, height)
        }

        // Mutates the params the inflated card already carries rather than assigning new ones, so
        // itemView must have layoutParams at this point, or the writes below throw a
        // NullPointerException.
        val layoutParams = cardHolder.itemView.layoutParams
        // ceil rounds fractional sizes up, so a card is never smaller than computed: a width of
        // 150.5 becomes 151 pixels, while 150.0 stays 150.
        layoutParams.width = ceil(cardSize.width).toInt()
        layoutParams.height = ceil(cardSize.height).toInt()
        return cardHolder
    }

    override fun getRefreshTask(): Runnable? {
        return refreshTask
    }

    /**
     * Because the ordinal is the view type, two models never share a view type, even when their
     * branches in createViewHolder build the same holder and layout, as ordinals 19 and 99 do.
     */
    override fun getItemViewType(position: Int): Int {
        return currentItems()[position].deviceModel.ordinal
    }

    /**
     * Reads currentItems() at the given position, as getItemViewType does, and hands that item to
     * the holder's bindChange. A first payload of any type other than DashboardChangePayload fails
     * the cast below with ClassCastException.
     */
    override fun bindViewHolder(holder: DeviceViewHolderBase, position: Int, payloads: ArrayList<Any>) {
        // The cast holds for every holder made by createViewHolder, since each of its branches
        // yields a DeviceCardViewHolder.
        val cardHolder: DeviceCardViewHolder = holder as DeviceCardViewHolder
        val deviceInfo = currentItems()[position]
        // Only the first payload is read. A bind without payloads gets null: the whole card is
        // bound.
        val payload = payloads.firstOrNull() as DashboardChangePayload?
        cardHolder.bindChange(deviceInfo, payload)
    }
}
