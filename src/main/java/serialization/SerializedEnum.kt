package serialization

/**
 * An enum whose JSON form is [getSerializedName] rather than its constant name.
 */
interface SerializedEnum {
    fun getSerializedName(): String
}
