/*
 * Serializable poll option pairing its text with its voter count.
 */
package io.github.cyviren.kbot.models

import kotlinx.serialization.Serializable

@Serializable
data class PollOption(
        val text: String,
        val voter_count: Int
)
