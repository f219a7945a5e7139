// Skeleton of the ktor response that app/core/CompositeHandler names.
package io.ktor.client.statement

class HttpResponse
