// Skeleton of a shrunk Facebook SDK class, only so the code that names it compiles.
package com.facebook.internal

interface n_2 {
    fun e(): android.os.Bundle?
    fun getParameters(): android.os.Bundle?
}
