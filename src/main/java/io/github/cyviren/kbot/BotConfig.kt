/*
 * Collects bot settings. build makes one TClient from token and apiUrl and gives it to the Bot,
 * and to a Poller only when a listeners block was set.
 */
package io.github.cyviren.kbot

import io.github.cyviren.kbot.network.TClient

class BotConfig {
    lateinit var token: String
    var apiUrl: String = "https://api.telegram.org"
    private var listeners: (ListenerConfig.() -> Unit)? = null

    fun listeners(block: ListenerConfig.() -> Unit) {
        // Only the last block passed is kept, so a later call replaces an earlier one.
        listeners = block
    }

    fun build(): Bot {
        val tClient = TClient(token, apiUrl)
        return Bot().apply {
            client = tClient
            poller = listeners?.let { Poller(tClient, ListenerConfig(tClient).apply(it).build()) }
        }
    }
}
