/*
 * Serializable update with an optional message; an extension reads the last update id from a batch
 * of results.
 */
package io.github.cyviren.kbot.models

import io.github.cyviren.kbot.ManyResult
import kotlinx.serialization.Serializable

@Serializable
data class Update(
    val update_id: Int,
    val message: Message? = null
)

val ManyResult<Update>.lastUpdateId: Int?
    get() {
        /**
         * Null when the batch holds no updates.
         */
        return result.lastOrNull()?.update_id
    }
