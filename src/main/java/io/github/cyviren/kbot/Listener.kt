/*
 * Pairs a synchronous filter check with a suspending handler for an Update.
 */
package io.github.cyviren.kbot

import io.github.cyviren.kbot.models.Update

interface Listener {
    fun shouldProcess(update: Update): Boolean
    suspend fun process(update: Update)
}
