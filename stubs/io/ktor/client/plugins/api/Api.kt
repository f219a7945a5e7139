// Skeleton of the ktor client plugin API that app/core/CompositeHandler names.
package io.ktor.client.plugins.api

import io.ktor.client.HttpClient
import io.ktor.util.AttributeKey

/**
 * The body is never run here; ktor runs it when installing the plugin.
 */
class ClientPluginInstance<C : Any>(val key: AttributeKey<ClientPluginInstance<C>>, val config: C, val body: ClientPluginBuilder<C>.() -> Unit) {
    var onClose: () -> Unit = {}
}

class ClientPluginBuilder<C : Any>(val key: AttributeKey<ClientPluginInstance<C>>, val client: HttpClient, val pluginConfig: C) {
    var onClose: () -> Unit = {}
    val hooks: MutableList<HookHandler<Any?>> = ArrayList()
}

class HookHandler<T>(val hook: ClientHook<T>, val handler: T)

interface ClientHook<T> {
    fun install(client: HttpClient, handler: T)
}
