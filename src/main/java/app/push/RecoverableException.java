/*
 * Checked exception carrying a message and cause, whose recoverable flag is always true.
 */
package app.push;

public final class RecoverableException extends Exception {
    public final boolean recoverable;

    public RecoverableException(String message, Exception cause) {
        super(message, cause);
        this.recoverable = true;
    }
}
