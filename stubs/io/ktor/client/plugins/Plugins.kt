// Skeleton of the ktor client plugin pieces that app/core/CompositeHandler names.
package io.ktor.client.plugins

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.AttributeKey

interface HttpClientPlugin<out TConfig : Any, TPlugin : Any> {
    val key: AttributeKey<TPlugin>
    fun prepare(block: TConfig.() -> Unit): TPlugin
    fun install(plugin: TPlugin, scope: HttpClient)
}

class HttpTimeoutConfig

fun HttpRequestBuilder.timeout(block: HttpTimeoutConfig.() -> Unit) {}
