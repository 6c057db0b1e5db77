/*
 * Collects listeners in the order added; build returns the same mutable list rather than a copy.
 */
package io.github.cyviren.kbot

import io.github.cyviren.kbot.network.TClient

class ListenerConfig internal constructor(val tClient: TClient) {
    private val listeners: MutableList<Listener> = mutableListOf()

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun build() = listeners
}
