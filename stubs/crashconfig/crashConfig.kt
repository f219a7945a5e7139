// Skeleton of a shrunk Moloco SDK extension: the crash reporting settings of a config holder.
package crashconfig

class CrashConfig(@JvmField val skipWorkManagerEnqueue: Boolean)

fun Any.crashConfig(): CrashConfig = CrashConfig(false)
