// Skeleton of a shrunk Moloco SDK result type (failure x0_2, success y0_2), only so the code that names it compiles.
package com.moloco.sdk.internal

sealed class z0_2

class x0_2 : z0_2()

class y0_2(@JvmField val a: Any?) : z0_2()
