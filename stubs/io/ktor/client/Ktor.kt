// Skeleton of the ktor HTTP client pieces that app/core/CompositeHandler (a copy of ktor's plugin
// code, which uses its internals) names; only so that code compiles.
package io.ktor.client

class HttpClient
