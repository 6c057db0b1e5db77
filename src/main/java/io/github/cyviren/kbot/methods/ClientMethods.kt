/*
 * The two suspending Bot API calls that Poller needs, implemented over HTTP by TClient.
 */
package io.github.cyviren.kbot.methods

import io.github.cyviren.kbot.ManyResult
import io.github.cyviren.kbot.models.Update

interface ClientMethods {
    suspend fun getUpdates(offset: Int?): ManyResult<Update>
    suspend fun sendMessage(sendMessage: SendMessage)
}
