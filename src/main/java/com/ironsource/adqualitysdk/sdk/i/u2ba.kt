/*
 * Holds a string key, a byte array and a long, with equality and hashing driven by the string
 * alone.
 */
package com.ironsource.adqualitysdk.sdk.i

import com.ironsource.adqualitysdk.sdk.StringFog

class u2ba(@JvmField val ﾒ: String, @JvmField val ﾇ: ByteArray, @JvmField val ｋ: Long) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is u2ba) return false

        // Only the string is compared, so two instances with different bytes or long values are
        // equal and share a hash code.
        return ﾒ == other.ﾒ
    }

    override fun hashCode(): Int {
        return ﾒ.hashCode()
    }

    override fun toString(): String {
        return "${StringFog.decrypt("", "")}${ﾒ}'${StringFog.decrypt("", "")}1${StringFog.decrypt("", "")}2${StringFog.decrypt("", "")}${ｋ}}"
    }
}
