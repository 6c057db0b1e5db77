/*
 * Serializable holder for one optional type string; it decodes to null when the field is omitted.
 */
package io.github.cyviren.kbot.models

import kotlinx.serialization.Serializable

@Serializable
data class KeyboardButtonPollType(
    val type: String? = null
)
