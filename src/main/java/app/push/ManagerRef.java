/*
 * Holds a single PushManager reference, fixed at construction and never changed.
 */
package app.push;

public final class ManagerRef {
    public final PushManager provider;

    public ManagerRef(PushManager provider) {
        this.provider = provider;
    }
}
