/*
 * Serializable type whose single nullable field defaults to null, so an empty object can decode.
 */
package io.github.cyviren.kbot.models

import kotlinx.serialization.Serializable

@Serializable
data class CallbackGame(
    val nothing: String? = null
)
