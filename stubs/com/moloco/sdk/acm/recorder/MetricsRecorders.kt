// Stand-in for the Moloco SDK's metric recorders: keeps the recorded events in memory.
package com.moloco.sdk.acm.recorder

import com.moloco.sdk.acm.MetricEvent

object MetricsRecorders {
    private val recorder = MetricsRecorder()

    @JvmStatic
    fun defaultRecorder(): MetricsRecorder = recorder
}

class MetricsRecorder {
    val events = mutableListOf<MetricEvent>()

    fun record(event: MetricEvent) {
        events.add(event)
    }
}
