/*
 * Extension helpers that wrap a suspending block in an anonymous Listener and register it: generic
 * accepts every update, while text accepts only messages whose whole text matches a regex and
 * passes on its capture groups.
 */
package io.github.cyviren.kbot

import io.github.cyviren.kbot.models.Message
import io.github.cyviren.kbot.models.Update
import io.github.cyviren.kbot.network.TClient

fun ListenerConfig.generic(block: suspend (tClient: TClient, update: Update) -> Unit) {
    addListener(
        object : Listener {
            override fun shouldProcess(update: Update): Boolean {
                return true
            }

            override suspend fun process(update: Update) {
                block(tClient, update)
            }

        }
    )
}

fun ListenerConfig.text(match: String, block: suspend (tClient: TClient, message: Message, groups: List<String>) -> Unit) {
    // The pattern is compiled once per registration, not once per update.
    val regex = Regex(match)
    addListener(
        object : Listener {
            override fun shouldProcess(update: Update): Boolean {
                val message: Message = update.message ?: return false
                val text: String = message.text ?: return false
                // matches needs the entire text to match, so pattern "hi" rejects "hi there".
                return regex.matches(text)
            }

            // Passes the regex's capture groups, or an empty list when nothing is found
            override suspend fun process(update: Update) {
                block(tClient, update.message!!, regex.find(update.message.text!!)?.destructured?.toList() ?: emptyList())
            }

        }
    )
}
