/*
 * Serializable record of one user's poll answer; option_ids defaults to empty when missing.
 */
package io.github.cyviren.kbot.models

import kotlinx.serialization.Serializable

@Serializable
data class PollAnswer(
        val poll_id: String,
        val user: User,
        val option_ids: List<Int> = emptyList()
)
