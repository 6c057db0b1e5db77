/*
 * Serializable record of a user's identity and whether it is a bot.
 */
package io.github.cyviren.kbot.models

import kotlinx.serialization.Serializable

@Serializable
data class User(
    val id: Int,
    val is_bot: Boolean,
    val first_name: String
)
