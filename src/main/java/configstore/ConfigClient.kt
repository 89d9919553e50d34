package configstore

import java.util.concurrent.Executor
import taskapi.Task

/** Remote settings: the last fetched and the active values, each in a [Cache], loaded on [executor]. */
class ConfigClient(val executor: Executor) {
    /** A stored settings value. */
    class Cache(var value: Any? = null) {
        fun load(): Task<Any?> = Task.forResult(value)
    }

    val fetchedCache = Cache()

    val activeCache = Cache()
}
