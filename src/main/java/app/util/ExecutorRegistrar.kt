/*
 * Looks up an Executor in the container under a key pairing one of four md classes with Executor,
 * chosen by variant, and returns what e0_2.r gives for it. The companion keeps one shared instance
 * per variant.
 */
package app.util

import java.util.concurrent.Executor

import nd.f_2
import nd.r_2

import pn.e0_2

class ExecutorRegistrar(val variant: Int) : f_2 {
    override fun f(container: bk.g_2): Any = when (variant) {
        0 -> e0_2.r(container.g(r_2(md.a_2::class.java, Executor::class.java)) as Executor)
        1 -> e0_2.r(container.g(r_2(md.c_2::class.java, Executor::class.java)) as Executor)
        2 -> e0_2.r(container.g(r_2(md.b_2::class.java, Executor::class.java)) as Executor)
        else -> e0_2.r(container.g(r_2(md.d_2::class.java, Executor::class.java)) as Executor)
    }

    /**
     * Variant 3, like any value outside 0 to 2, takes the else branch and so uses md.d_2.
     */
    companion object {
        val LIGHTWEIGHT_REGISTRAR = ExecutorRegistrar(1)
        val BACKGROUND_REGISTRAR = ExecutorRegistrar(2)
        val UI_REGISTRAR = ExecutorRegistrar(3)
        val BLOCKING_REGISTRAR = ExecutorRegistrar(0)
    }
}
