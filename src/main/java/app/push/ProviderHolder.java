/*
 * Wraps one PushManager in a final field set once at construction.
 */
package app.push;

public final class ProviderHolder {
    public final PushManager provider;

    public ProviderHolder(PushManager provider) {
        this.provider = provider;
    }
}
