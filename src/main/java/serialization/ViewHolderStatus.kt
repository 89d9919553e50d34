package serialization

/** A status of type [S] held with its [value] of type [V]. */
data class ViewHolderStatus<S, V>(val status: S, val value: V)
