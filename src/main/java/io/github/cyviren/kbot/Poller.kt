/*
 * Long-polls the client for batches of updates. Each update goes to every listener whose
 * shouldProcess accepts it, in list order, until stopPolling clears the flag.
 */
package io.github.cyviren.kbot

import io.github.cyviren.kbot.methods.ClientMethods
import io.github.cyviren.kbot.models.lastUpdateId

class Poller(private val client: ClientMethods, private val listeners: List<Listener>) {
    /**
     * Volatile so a stop from another thread reaches the loop. The flag is checked only before
     * each poll, so the rest of the current batch is still dispatched.
     */
    @Volatile
    private var polling = false

    suspend fun startPolling() {
        polling = true
        var offset: Int? = null
        while (polling) {
            val updates = client.getUpdates(offset)
            // Offset moves one past lastUpdateId, so updates already handled are not fetched
            // again. A null lastUpdateId keeps the previous offset.
            updates.lastUpdateId?.let { offset = it + 1 }
            for (update in updates.result) {
                for (listener in listeners) {
                    if (listener.shouldProcess(update)) listener.process(update)
                }
            }
        }
    }

    fun stopPolling() {
        polling = false
    }
}
