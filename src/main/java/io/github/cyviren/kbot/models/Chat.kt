/*
 * Chat id is a Long, since ids like -1001234567890 exceed Int.
 */
package io.github.cyviren.kbot.models

import kotlinx.serialization.Serializable

@Serializable
data class Chat(
    val id: Long
)
