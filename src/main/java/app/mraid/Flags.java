/*
 * Holds three mutable boolean flags and a fixed kind that chooses how instances hash.
 */
package app.mraid;

import java.util.Objects;

public final class Flags {
    public boolean cached;
    public boolean enabled;
    public boolean required;
    public final int kind;

    /**
     * Defaults to kind 2, so such instances hash by identity, with every flag false.
     */
    public Flags() {
        this.kind = 2;
        this.enabled = false;
        this.required = false;
        this.cached = false;
    }

    public Flags(boolean enabled, boolean required, boolean cached, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.required = required;
        this.cached = cached;
    }

    // Only kind 1 hashes by its flag values; other kinds use identity.
    @Override
    public int hashCode() {
        switch (this.kind) {
            default: {
                return super.hashCode();
            }
            // Kind 1 leaves the switch here and falls through to the value-based hash below.
            case 1: 
        }
        // The flags stay mutable, so changing one on a kind-1 instance changes its hash code.
        return Objects.hash(this.enabled, this.required, this.cached);
    }
}
