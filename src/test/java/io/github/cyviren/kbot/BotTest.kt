/*
 * Tests the bot end to end against the local BotApiServer. It covers polling and listener
 * dispatch, the JSON that sendMessage posts, a bot built without listeners, and the default and
 * required fields of the decoded models.
 */
package io.github.cyviren.kbot

import io.github.cyviren.kbot.methods.SendMessage
import io.github.cyviren.kbot.models.*
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import stubs.BotApiServer
import kotlin.test.*

class BotTest {
    // Port 0 lets the system choose a free port, which url then reports.
    private val server = BotApiServer(0)

    // stop(0) closes the HTTP server after every test without waiting for running exchanges.
    @AfterTest
    fun stop() = server.stop()

    @Test
    fun pollsEachUpdateOnceToMatchingListeners() = runBlocking {
        // Records listener calls in order: the generic listener adds the update id, and the text
        // listener adds its group list.
        val seen = mutableListOf<String>()
        // lateinit lets the generic listener call stopPolling on the bot that is still being built
        // here.
        lateinit var bot: Bot
        bot = bot {
            token = "T"
            apiUrl = server.url
            listeners {
                generic { _, update ->
                    seen += "${update.update_id}"
                    // While update 2 is handled, this queues update 3, a message with null text,
                    // and update 4, with no message. The next poll, at offset 3, returns both
                    // without repeating 1 and 2.
                    if (update.update_id == 2) {
                        server.receive(6, null)
                        server.update(null)
                    }
                    // Update 4 is the last of its batch, so stopping here ends the loop before
                    // another poll and startPolling returns.
                    if (update.update_id == 4) bot.stopPolling()
                }
                // Update 2 carries the command after a prefix and is expected not to match, so
                // only update 1 reaches this listener.
                text("/echo (\\w+) (\\w+)") { tClient, message, groups ->
                    seen += "$groups"
                    // The recorded "[hi, there]" shows that groups holds only the captured groups,
                    // so groups[0] is "hi".
                    tClient.sendMessage(SendMessage(message.chat.id, groups[0]) {})
                }
            }
        }
        // These become updates 1 and 2. The chat id exceeds Int range.
        server.receive(-1001234567890, "/echo hi there")
        server.receive(5, "say /echo hi there")
        // The timeout turns a loop that never stops into a test failure instead of a hang.
        withTimeout(30_000) { bot.startPolling() }
        assertEquals(listOf("1", "[hi, there]", "2", "3", "4"), seen)
        // Only the echo reply was sent. The text prints quoted because each sent field is a
        // JsonPrimitive.
        assertEquals(listOf("-1001234567890 \"hi\""), server.sent.map { "${it["chat_id"]} ${it["text"]}" })
    }

    @Test
    fun sendsParseModeAndOptions() = runBlocking {
        val client = bot { token = "T"; apiUrl = server.url }.client
        client.sendMessage(SendMessage(5, "<b>hi</b>") {})
        client.sendMessage(SendMessage(6, "*hi*") { it.parse_mode = "Markdown"; it.disable_notification = true; it.reply_to_message_id = 3 })
        // The expected JSON shows that parse_mode defaults to HTML and unset options are sent as
        // explicit nulls. The block's assignments override both, and the method id is serialized
        // as a field.
        assertEquals(
            listOf("""{"chat_id":5,"text":"<b>hi</b>","parse_mode":"HTML","disable_web_page_preview":null,"disable_notification":null,"reply_to_message_id":null,"id":"sendMessage"}""",
                """{"chat_id":6,"text":"*hi*","parse_mode":"Markdown","disable_web_page_preview":null,"disable_notification":true,"reply_to_message_id":3,"id":"sendMessage"}"""),
            server.sent.map { "$it" })
    }

    @Test
    fun botWithoutListenersHasNoPoller() = runBlocking {
        val bot = bot { token = "T"; apiUrl = server.url }
        // With no listeners block, build leaves poller null.
        assertNull(bot.poller)
        // startPolling must then return at once; the one-second timeout fails the test otherwise.
        withTimeout(1000) { bot.startPolling() }
    }

    @Test
    fun decodesDefaultsAndRequiresFields() {
        // Update 1 has no message and update 2's message has no text; both decode, with null in
        // those places.
        val updates = Json.decodeFromString<ManyResult<Update>>("""{"ok":true,"result":[{"update_id":1},{"update_id":2,"message":{"message_id":3,"chat":{"id":4}}}]}""")
        assertEquals(listOf(null, null), updates.result.map { it.message?.text })
        // 2 is the id of the last update in result. An error reply with no result gives null.
        assertEquals(2, updates.lastUpdateId)
        assertEquals(null, Json.decodeFromString<ManyResult<Update>>("""{"ok":false}""").lastUpdateId)
        // Models with no required fields decode from an empty object.
        assertEquals(CallbackGame(), Json.decodeFromString("{}"))
        assertEquals(KeyboardButtonPollType(), Json.decodeFromString("{}"))
        val user = """{"id":1,"is_bot":false,"first_name":"A"}"""
        // option_ids defaults to an empty list when absent.
        assertEquals(emptyList(), Json.decodeFromString<PollAnswer>("""{"poll_id":"p","user":$user}""").option_ids)
        val address = """{"country_code":"DE","state":"","city":"B","street_line1":"S","street_line2":"","post_code":"1"}"""
        assertEquals("B", Json.decodeFromString<ShippingQuery>("""{"id":"q","from":$user,"invoice_payload":"x","shipping_address":$address}""").shipping_address.city)
        // Location's first constructor argument is longitude, 1.5 here, whatever the key order in
        // the JSON.
        assertEquals(Location(1.5f, 2.5f), Json.decodeFromString("""{"longitude":1.5,"latitude":2.5}"""))
        // Each JSON omits a field its model requires, so each decode must throw
        // SerializationException. The Location case shows that latitude has no default.
        listOf<() -> Any>(
            { Json.decodeFromString<BotCommand>("""{"command":"a"}""") },
            { Json.decodeFromString<LabeledPrice>("""{"label":"a"}""") },
            { Json.decodeFromString<Location>("""{"longitude":1}""") },
            { Json.decodeFromString<PollOption>("""{"text":"a"}""") },
            { Json.decodeFromString<User>("""{"id":1,"is_bot":false}""") },
            { Json.decodeFromString<ShippingQuery>("""{"id":"q","from":$user,"invoice_payload":"x"}""") },
        ).forEach { assertFailsWith<SerializationException> { it() } }
    }
}
