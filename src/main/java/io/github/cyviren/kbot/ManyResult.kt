package io.github.cyviren.kbot

import kotlinx.serialization.Serializable

/**
 * A missing result field decodes as an empty list.
 */
@Serializable
data class ManyResult<out T>(
    val ok: Boolean,
    val result: List<T> = emptyList()
)
