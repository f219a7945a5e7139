// Skeleton of the ktor request pieces that app/core/CompositeHandler names.
package io.ktor.client.request

import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse

class HttpRequestBuilder

suspend fun HttpClient.get(url: String, block: HttpRequestBuilder.() -> Unit): HttpResponse = HttpResponse()
