package actions

/** A cancellable step of a screen: its [owner] holds what a cancel runs. */
class CancelActionHolder(@JvmField val owner: Owner) {
    /** What a cancel of the step runs. */
    class Owner(@JvmField val cancelAction: () -> Unit)
}
