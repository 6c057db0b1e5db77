package io.github.cyviren.kbot.methods

/**
 * A Bot API method; id is its name in the request path.
 */
interface MethodData {
    /**
     * Being a declared property, id is also serialized into every request body.
     */
    val id: String
}
