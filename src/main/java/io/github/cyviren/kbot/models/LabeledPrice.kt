/*
 * Serializable pair of a text label and an integer amount; neither has a default, so both are
 * required.
 */
package io.github.cyviren.kbot.models

import kotlinx.serialization.Serializable

@Serializable
data class LabeledPrice(
    val label: String,
    val amount: Int
)
