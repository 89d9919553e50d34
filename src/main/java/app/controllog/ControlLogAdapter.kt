/*
 * Binds paged control-log entities into rows that show a time, a source icon, a type label, a
 * scope label and a value. Each bind asks ControlLogRuleRepository for a rule matching the device
 * model and the entry's scope. Without a rule, the raw scope and value are shown. With a rule, the
 * scope becomes a string resource, and the value is reformatted by the rule's value type and then
 * turned into a label through the repository's shared label cache. The companion holds the diff
 * callback, the shared time format and the type-label helper.
 */
package app.controllog

import databinding.ControlLogBinding
import util.StringFormatter
import format.DecimalFormatter
import app.dispatch.TaskUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.storage.cache.data.ControlLogEntity
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ControlLogAdapter(
    val ruleRepository: ControlLogRuleRepository,
    val deviceModel: NDDeviceModel
) : PagingDataAdapter<ControlLogEntity, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_control_log, parent, false)
        // missingId is updated before each lookup, so the exception below names the first child
        // view that is absent from the inflated layout.
        var missingId = R.id.control_log_icon
        val iconView = ViewBindings.findChildViewById<ImageView>(view, R.id.control_log_icon)
        if (iconView != null) {
            missingId = R.id.control_log_type
            val typeText = ViewBindings.findChildViewById<TextView>(view, R.id.control_log_type)
            if (typeText != null) {
                missingId = R.id.control_log_scope
                val scopeText = ViewBindings.findChildViewById<TextView>(view, R.id.control_log_scope)
                if (scopeText != null) {
                    missingId = R.id.control_log_time
                    val timeText = ViewBindings.findChildViewById<TextView>(view, R.id.control_log_time)
                    if (timeText != null) {
                        missingId = R.id.control_log_value
                        val valueText = ViewBindings.findChildViewById<TextView>(view, R.id.control_log_value)
                        if (valueText != null) {
                            val binding = ControlLogBinding(
                                view as ConstraintLayout, iconView, typeText, scopeText, timeText, valueText, 9
                            )
                            return ControlLogViewHolder(this, binding)
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup above returns null; the resource name of that ID goes
        // into the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ControlLogViewHolder
        // A null item, such as a paging placeholder, returns before anything is set, so the holder
        // keeps whatever it showed before.
        val entity = getItem(position) ?: return
        val binding = viewHolder.binding
        val adapter = viewHolder.adapter

        (binding.timeText as TextView).text = TIME_FORMAT.format(Date(entity.time))

        (binding.iconView as ImageView).setImageResource(
            when (entity.type) {
                "app" -> R.drawable.ic_control_log_app
                "cpo" -> R.drawable.ic_control_log_cpo
                "derControl" -> R.drawable.ic_control_log_der_control
                "eneSense" -> R.drawable.ic_control_log_ene_sense
                "service" -> R.drawable.ic_control_log_service
                else -> R.drawable.ic_control_log_other
            }
        )

        // The rule is looked up again on every bind, and the repository re-parses its JSON each
        // time; only the text labels further down are cached.
        val controlItem = adapter.ruleRepository.findControlItem(
            adapter.deviceModel,
            entity.scope
        )

        val scopeText = binding.scopeText as TextView
        val typeText = binding.typeText as TextView
        val valueText = binding.valueText as TextView

        // No rule matches, so the raw scope and raw value are shown. The type label takes the
        // first non-null of the service, program and organization names, or "--" if all are null.
        if (controlItem == null) {
            scopeText.text = entity.scope
            bindTypeLabel(
                typeText, entity.type,
                entity.serviceName ?: entity.programName ?: entity.organizationName ?: "--"
            )
            valueText.text = entity.value
            return
        }

        val context = viewHolder.itemView.context

        // ── scopeText (항상) ──────────────────────────────────────
        scopeText.text = TaskUtils.getStringByName(context, controlItem.keyCode)

        // ── typeText (항상) ───────────────────────────────────────
        bindTypeLabel(
            typeText, entity.type,
            entity.serviceName ?: entity.programName ?: entity.organizationName ?: "--"
        )

        // ── valueText ─────────────────────────────────────────────
        val displayValue: String = entity.value
        val value = controlItem.value

        // 값 형식에 따라 원본 값을 변환합니다.
        val resolvedValue = when (value.type) {
            "NUMBER_DIV_1000" -> {
                // A non-numeric value falls back to the raw string. For example, "12500" parses to
                // 12500.0, and 12.5 is handed to DecimalFormatter as the string "12.5".
                displayValue.toDoubleOrNull()
                    ?.let { DecimalFormatter.formatDecimal(0, 15, (it / 1000).toString()) }
                    ?: displayValue
            }

            "TIME_4" -> {
                // A four-character value such as "0930" becomes "09:30"; any other length is left
                // as is.
                if (displayValue.length == 4) "${displayValue.take(2)}:${displayValue.drop(2)}"
                else displayValue
            }

            "TIME_RANGE_8" -> {
                // For example, "08001730" splits into "08:00" and "17:30", which
                // StringFormatter.concat joins around a dash; any other length stays raw.
                if (displayValue.length == 8) {
                    val start = "${displayValue.substring(0, 2)}:${displayValue.substring(2, 4)}"
                    val end = "${displayValue.substring(4, 6)}:${displayValue.substring(6, 8)}"
                    StringFormatter.concat(start, "-", end)
                } else {
                    displayValue
                }
            }

            else -> {
                displayValue
            }
        }

        // The base label comes from the rule's keyCode. The string is looked up by name only on a
        // cache miss and is then stored in the repository's LRU cache.
        val cache = adapter.ruleRepository.labelCache
        var resolvedText = cache[value.keyCode]
            ?: TaskUtils.getStringByName(context, value.keyCode).also { cache.put(value.keyCode, it) }

        val valueMapping = value.valueMappingKeyCode
        // If the formatted value is a key in the mapping, the label of the mapped key replaces the
        // base label entirely, and no placeholder substitution happens.
        if (valueMapping != null && valueMapping.containsKey(resolvedValue)) {
            val mappedKey = valueMapping[resolvedValue]!!
            resolvedText = cache[mappedKey]
                ?: TaskUtils.getStringByName(context, mappedKey).also { cache.put(mappedKey, it) }
        } else {
            val keyCodeParams = value.keyCodeParams
            if (keyCodeParams != null) {
                // Each {{paramKey}} placeholder is replaced with its fixed parameter first, and
                // then {{value}} is filled. For example, "Set {{value}}" with value "09:30"
                // becomes "Set 09:30".
                for ((paramKey, paramValue) in keyCodeParams) {
                    resolvedText = resolvedText.replace("{{$paramKey}}", paramValue)
                }
                resolvedText = resolvedText.replace("{{value}}", resolvedValue)
            } else {
                // Without fixed parameters, the formatted value goes only into the single
                // placeholder named by valuePassToKeyCodeParams, if one is given.
                val passKey = value.valuePassToKeyCodeParams
                if (passKey != null) {
                    resolvedText = resolvedText.replace("{{$passKey}}", resolvedValue)
                }
            }
        }
        // An empty label, for example from a key that resolved to nothing, falls back to the raw
        // entity value.
        valueText.text = resolvedText.ifEmpty { entity.value }
    }

    companion object {
        /**
         * The diff callback treats two entries as the same row when their time and scope match,
         * and as unchanged when the entities are equal.
         */
        val DIFF_CALLBACK = ControlLogDiffCallback()

        /**
         * A single formatter is shared by every row and shows only hours and minutes, in the
         * default locale that was current when the companion was initialized.
         */
        val TIME_FORMAT = SimpleDateFormat("HH:mm", Locale.getDefault())

        /**
         * The types "eneSense" and "system" get fixed labels; every other type is formatted into
         * the named template with the given name.
         */
        @JvmStatic
        fun bindTypeLabel(typeText: TextView, logType: String, name: String) {
            typeText.text = when (logType) {
                "eneSense" -> typeText.context.getString(R.string.control_log_type_ene_sense)
                "system" -> typeText.context.getString(R.string.control_log_type_system)
                else -> typeText.context.getString(R.string.control_log_type_named, name)
            }
        }
    }
}
