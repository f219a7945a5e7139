/*
 * Pairs a b_2 instance with an integer retry count, both fixed at construction.
 */
package app.push;

public final class ValueHolder {
    public final int retryCount;
    public final com.urbanairship.b_2 session;

    public ValueHolder(com.urbanairship.b_2 session, int retryCount) {
        this.retryCount = retryCount;
        this.session = session;
    }
}
