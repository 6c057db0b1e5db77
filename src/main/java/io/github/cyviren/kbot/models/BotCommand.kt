/*
 * Holds a command string and its description as a kotlinx-serializable data class.
 */
package io.github.cyviren.kbot.models

import kotlinx.serialization.Serializable

@Serializable
data class BotCommand(
    val command: String,
    val description: String
)
