/*
 * An immutable value holding media download settings: a chunk size, a streaming flag and a minimum
 * playable duration in seconds. equals compares all three fields, hashCode folds the same fields
 * with multiplier 31 plus a fixed constant, and toString reports that constant as
 * mediaCacheDiskCleanUpLimit. Because the constant is the same for every instance, it never
 * changes the outcome of equals.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

public final class MediaConfig {
    public final int chunkSize;
    public final boolean isStreamingEnabled;
    public final double minStreamingPlayableDurationOnTimeoutSecs;

    public MediaConfig(int chunkSize,
                       boolean isStreamingEnabled,
                       double minStreamingPlayableDurationOnTimeoutSecs) {
        this.chunkSize = chunkSize;
        this.isStreamingEnabled = isStreamingEnabled;
        this.minStreamingPlayableDurationOnTimeoutSecs = minStreamingPlayableDurationOnTimeoutSecs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MediaConfig)) {
            return false;
        } else {
            MediaConfig that = (MediaConfig) other;
            if (this.chunkSize != that.chunkSize) {
                return false;
            } else if (this.isStreamingEnabled != that.isStreamingEnabled) {
                return false;
            } else {
                // Double.compare is used instead of == to keep equals consistent with
                // Double.hashCode. With it, two NaN durations count as equal, while 0.0 and -0.0
                // count as different.
                return Double.compare(this.minStreamingPlayableDurationOnTimeoutSecs,
                    that.minStreamingPlayableDurationOnTimeoutSecs) == 0;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Passes the hash of chunkSize times 31, the multiplier 31 and the streaming flag to
        // z.j.a, which starts the running hash.
        int hash = z.j.a(Integer.hashCode(this.chunkSize) * 31, 31,
            this.isStreamingEnabled);
        // Adds the duration's Double.hashCode to the running hash and multiplies by 31 again. The
        // int arithmetic wraps on overflow, as Java ints do. For example, a duration of -0.0
        // hashes to Integer.MIN_VALUE, while 0.0 hashes to 0.
        hash = (Double.hashCode(this.minStreamingPlayableDurationOnTimeoutSecs) + hash) * 31;
        // 209715200 is the fixed media cache disk clean-up limit.
        return Integer.hashCode(209715200) + hash;
    }

    @Override
    public final String toString() {
        // Prints the constant inline instead of reading a field, so it matches the value added in
        // hashCode.
        return "MediaConfig(chunkSize=" +
            this.chunkSize + ", isStreamingEnabled=" +
            this.isStreamingEnabled + ", minStreamingPlayableDurationOnTimeoutSecs=" +
            this.minStreamingPlayableDurationOnTimeoutSecs + ", mediaCacheDiskCleanUpLimit=209715200)";
    }
}
