package io.github.cyviren.kbot.network

import io.ktor.client.HttpClient
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.json.serializer.KotlinxSerializer
import io.ktor.client.features.logging.LogLevel
import io.ktor.client.features.logging.Logging
import kotlinx.serialization.json.Json

internal val DEFAULT_HTTP_CLIENT = HttpClient {
    install(Logging) {
        // BODY logs full request and response bodies, not just headers.
        level = LogLevel.BODY
    }
    install(JsonFeature) {
        serializer = KotlinxSerializer(Json {
            // Without this, any response field absent from the target class would make decoding
            // throw instead of being skipped.
            ignoreUnknownKeys = true
            // Without this, defaults such as SendMessage's parse_mode would be left out of requests.
            encodeDefaults = true
        })
    }
}
