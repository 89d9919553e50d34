package common

import configstore.ConfigClient
import taskapi.Task
import taskapi.TaskContinuation

/**
 * Kind 20: once the fetched and active configs of [client] are loaded, activates the fetched one
 * when it differs: the result says whether it did.
 */
class ServiceBinding(val client: ConfigClient, val fetchedTask: Task<*>, val activeTask: Task<*>, val kind: Int) : TaskContinuation {
    override fun combineTasks(result: Any?): Task<*> {
        val fetched = fetchedTask.resultValue
        if (fetched == null || fetched == activeTask.resultValue) return Task.forResult(false)
        client.activeCache.value = fetched
        return Task.forResult(true)
    }
}
