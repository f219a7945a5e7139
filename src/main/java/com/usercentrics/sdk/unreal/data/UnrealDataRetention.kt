/*
 * Holds a serializable copy of TCF data retention, keeping purposes and special purposes periods
 * and carrying the standard retention as text.
 */
package com.usercentrics.sdk.unreal.data

import com.usercentrics.tcf.core.model.gvl.DataRetention
import com.usercentrics.tcf.core.model.gvl.RetentionPeriod
import kotlinx.serialization.Serializable

@Serializable
internal data class UnrealDataRetention(val purposes: RetentionPeriod, val specialPurposes: RetentionPeriod,
                                        val _stdRetention: String? = null) {

    /**
     * Builds from a DataRetention; _stdRetention gets toString() text, so it is never null when
     * built this way.
     */
    constructor(dataRetention: DataRetention): this(
            purposes = dataRetention.purposes,
            specialPurposes = dataRetention.specialPurposes,
            _stdRetention = dataRetention.stdRetention.toString()
    )
}
