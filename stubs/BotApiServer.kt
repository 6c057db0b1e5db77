// Stand-in for the Bot API server, which no machine here reaches: getUpdates with long polling,
// sendMessage, and incoming messages typed on standard input as "CHAT_ID TEXT" or queued by a test.
package stubs

import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.*
import java.net.InetSocketAddress
import java.util.concurrent.Executors

class BotApiServer(port: Int = 8081) {
    private val lock = Object()
    private val updates = mutableListOf<JsonObject>()
    private var updateId = 1
    private var messageId = 1
    val sent = mutableListOf<JsonObject>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val url get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        // Any token in the path is accepted and only the last path segment is read, while the Bot
        // API answers an invalid token with 401 Unauthorized.
        server.createContext("/") { exchange ->
            val body = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
            fun int(key: String) = body[key]?.jsonPrimitive?.intOrNull
            val result = when (exchange.requestURI.path.substringAfterLast('/')) {
                "getUpdates" -> getUpdates(int("offset") ?: 0, int("timeout") ?: 0)
                "sendMessage" -> {
                    val chatId = body["chat_id"]!!.jsonPrimitive.long
                    val text = body["text"]!!.jsonPrimitive.content
                    synchronized(lock) { sent += body }
                    println("to $chatId: $text")
                    message(chatId, text)
                }
                else -> null
            }
            val answer = (if (result == null) """{"ok":false,"description":"Not Found"}""" else """{"ok":true,"result":$result}""").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (result == null) 404 else 200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    /** Queues the next update, holding message when given. */
    fun update(message: JsonObject?) = synchronized(lock) {
        updates += buildJsonObject { put("update_id", updateId++); message?.let { put("message", it) } }
        lock.notifyAll()
    }

    fun receive(chatId: Long, text: String?) = update(message(chatId, text))

    private fun message(chatId: Long, text: String?) = synchronized(lock) {
        // Messages built here have no date field, which the Bot API always sets on a Message. A
        // missing text is sent as an explicit null, where the Bot API leaves the field out.
        buildJsonObject { put("message_id", messageId++); putJsonObject("chat") { put("id", chatId) }; put("text", text) }
    }

    private fun getUpdates(offset: Int, timeout: Int) = synchronized(lock) {
        updates.removeAll { it["update_id"]!!.jsonPrimitive.int < offset }
        val end = System.currentTimeMillis() + timeout * 1000L
        while (updates.isEmpty()) {
            val left = end - System.currentTimeMillis()
            if (left <= 0) break
            lock.wait(left)
        }
        JsonArray(updates.toList())
    }
}

fun main(args: Array<String>) {
    val server = BotApiServer(args.firstOrNull()?.toInt() ?: 8081)
    println("Bot API stand-in on ${server.url}")
    generateSequence(::readLine).map { it.split(' ', limit = 2) }
        .forEach { parts -> parts[0].toLongOrNull()?.let { server.receive(it, parts.getOrNull(1)) } }
}
