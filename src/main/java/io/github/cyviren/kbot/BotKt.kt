@file:JvmName("BotKt")

package io.github.cyviren.kbot

/**
 * Applies the configuration block to a fresh BotConfig, then builds the Bot from it.
 */
fun bot(block: BotConfig.() -> Unit) : Bot {
    val botConfig = BotConfig()
    botConfig.block()
    return botConfig.build()
}
