/*
 * Converts EnabledState to its constant name for a Room column and back.
 */
package serviceconverters

import androidx.room.TypeConverter
import io.mirilin.product.ecogenie.services.store.model.v2.NDServiceV2

/**
 * Stores a service's [NDServiceV2.EnabledState] by its constant name.
 */
object EnabledStateConverter {
    @TypeConverter
    fun toName(state: NDServiceV2.EnabledState): String = state.name

    /**
     * Only the four listed names map back; any other stored text, e.g. "enabled" in lowercase,
     * throws IllegalArgumentException.
     */
    @TypeConverter
    fun toState(name: String): NDServiceV2.EnabledState = when (name) {
        "UNSUBSCRIBED" -> NDServiceV2.EnabledState.UNSUBSCRIBED
        "DISABLED" -> NDServiceV2.EnabledState.DISABLED
        "WAITING" -> NDServiceV2.EnabledState.WAITING
        "ENABLED" -> NDServiceV2.EnabledState.ENABLED
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $name")
    }
}
