/*
 * Sends Bot API calls as JSON POSTs to apiUrl/bot<token>/<method id> through a shared HTTP client
 * and decodes each reply into the type the caller expects. getUpdates wraps the offset in a
 * private request object that also carries a 10-second long-poll timeout.
 */
package io.github.cyviren.kbot.network

import io.github.cyviren.kbot.ManyResult
import io.github.cyviren.kbot.methods.ClientMethods
import io.github.cyviren.kbot.methods.MethodData
import io.github.cyviren.kbot.methods.SendMessage
import io.github.cyviren.kbot.models.Update
import io.ktor.client.request.post
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.Serializable

/**
 * Long polling timeout in seconds, below the CIO engine's 15 s request timeout.
 */
@Serializable
private class GetUpdates(val offset: Int?, val timeout: Int = 10) : MethodData {
    override val id: String = "getUpdates"
}

class TClient(private val token: String, private val apiUrl: String) : ClientMethods {
    /**
     * Inline with a reified T so the response type is known at run time for decoding.
     */
    private suspend inline fun <reified T> call(method: MethodData): T =
        DEFAULT_HTTP_CLIENT.post("$apiUrl/bot$token/${method.id}") {
            contentType(ContentType.Application.Json)
            // The method object itself is the body, so its serialized fields become the request
            // parameters.
            body = method
        }

    override suspend fun getUpdates(offset: Int?): ManyResult<Update> = call(GetUpdates(offset))

    /**
     * Unit as the result type means the reply content is not returned to the caller.
     */
    override suspend fun sendMessage(sendMessage: SendMessage) = call<Unit>(sendMessage)
}
