// Skeleton of a shrunk Moloco SDK class, only so the code that names it compiles.
package com.moloco.sdk.acm.http

class g_2 {
    suspend fun b(body: d_2, headers: a_2): Result<Any?> = Result.success(null)
}
