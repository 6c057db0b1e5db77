/*
 * Runs a bot that replies to any message matching "/echo (.+)" with the first captured group,
 * reading its token and optional API address from the environment.
 */
package example

import io.github.cyviren.kbot.bot
import io.github.cyviren.kbot.methods.SendMessage
import io.github.cyviren.kbot.text
import kotlinx.coroutines.runBlocking

fun main() = runBlocking {
    bot {
        token = System.getenv("BOT_TOKEN").orEmpty()
        System.getenv("BOT_API_URL")?.let { apiUrl = it }
        listeners {
            text("/echo (.+)") { tClient, message, groups ->
                tClient.sendMessage(SendMessage(message.chat.id, groups[0]) {})
            }
        }
    }.startPolling()
}
