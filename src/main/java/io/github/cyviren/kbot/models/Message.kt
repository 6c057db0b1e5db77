/*
 * Decoded message; text becomes null when the JSON omits it.
 */
package io.github.cyviren.kbot.models

import kotlinx.serialization.Serializable

@Serializable
data class Message(
    val message_id: Int,
    val chat: Chat,
    val text: String? = null
)
