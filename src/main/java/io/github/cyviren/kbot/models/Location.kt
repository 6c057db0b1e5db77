/*
 * Serializable longitude and latitude pair stored as floats; neither has a default, so both are
 * required.
 */
package io.github.cyviren.kbot.models

import kotlinx.serialization.Serializable

@Serializable
data class Location (
    val longitude: Float,
    val latitude: Float
)
