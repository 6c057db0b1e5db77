/*
 * Holds a client and an optional poller; bot runs the configuration block on a new BotConfig and
 * returns what its build gives.
 */
package io.github.cyviren.kbot

import io.github.cyviren.kbot.methods.ClientMethods

class Bot {
    lateinit var client: ClientMethods
    var poller: Poller? = null

    suspend fun startPolling() {
        // Does nothing when no poller is set.
        poller?.apply {
            startPolling()
        }
    }

    fun stopPolling() {
        poller?.apply {
            stopPolling()
        }
    }
}

fun bot(block: BotConfig.() -> Unit) : Bot {
    val botConfig = BotConfig()
    botConfig.block()
    return botConfig.build()
}
