/*
 * Builds a serializable payload for sending a text message to a chat. The companion invoke sets
 * the chat id and text, then runs the caller's block to set the optional fields.
 */
package io.github.cyviren.kbot.methods

import kotlinx.serialization.Serializable

@Serializable
class SendMessage private constructor(
    val chat_id: Long,
    val text: String
) : MethodData {
    /**
     * Stays "HTML" unless the configuration block assigns another value.
     */
    var parse_mode: String = "HTML"
    var disable_web_page_preview: Boolean? = null
    var disable_notification: Boolean? = null
    var reply_to_message_id: Int? = null
    override val id: String = "sendMessage"

    companion object {
        /**
         * The private constructor makes this the only way to create an instance, so the block runs
         * on every new message.
         */
        operator fun invoke(
            chat_id: Long,
            text: String,
            block: (SendMessage) -> Unit
        ) = SendMessage(
            chat_id = chat_id,
            text = text
        ).apply(block)

    }
}
