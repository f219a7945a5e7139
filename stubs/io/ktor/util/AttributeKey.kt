// Skeleton of the ktor attribute key that app/core/CompositeHandler names.
package io.ktor.util

class AttributeKey<T : Any>(val name: String)
