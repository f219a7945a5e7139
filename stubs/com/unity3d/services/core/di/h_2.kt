// Skeleton of a shrunk factory lambda (kind 22 makes a map), named by app/util/StoreIntents.
package com.unity3d.services.core.di

class h_2(private val kind: Int) : () -> Any {
    override fun invoke(): Any = LinkedHashMap<Any?, Any?>()
}
