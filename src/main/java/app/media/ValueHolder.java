/*
 * Mutable box for one object, read and written directly through the public value field.
 */
package app.media;

public final class ValueHolder {
   public Object value;
}
