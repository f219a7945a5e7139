// Stand-in for the Moloco SDK's metric event: a name with its tags.
package com.moloco.sdk.acm

class MetricEvent(val name: String) {
    val tags = mutableMapOf<String, String>()

    fun withTag(key: String, value: String): MetricEvent {
        tags[key] = value
        return this
    }
}
