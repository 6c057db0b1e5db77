/*
 * Kotlinx-serializable record of a shipping query whose snake_case property names are also its
 * serialized keys.
 */
package io.github.cyviren.kbot.models

import kotlinx.serialization.Serializable

@Serializable
data class ShippingQuery(
    val id: String,
    val from: User,
    val invoice_payload: String,
    val shipping_address: ShippingAddress,
)
