package serialization

/**
 * An enum whose JSON form is [serializedName] rather than its constant name.
 */
interface WithSerializedName {
    val serializedName: String
}
