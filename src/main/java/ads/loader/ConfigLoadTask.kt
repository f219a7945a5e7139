/*
 * Fetches the shared component through ru0.a() and returns sb_2.a applied to its loader with an
 * empty NoEntries; the scope is ignored.
 */
package ads.loader

import ads.callbacks.TaskScope

import ads_mobile_sdk.ru0
import ads_mobile_sdk.sb0
import ads_mobile_sdk.sb_2

import collections.NoEntries

class ConfigLoadTask : suspend (TaskScope) -> Any? {
    override suspend fun invoke(scope: TaskScope): Any? {
        val loader = (ru0.a() as sb0).G0.get() as sb_2
        return sb_2.a(loader, NoEntries.INSTANCE)
    }
}
