/*
 * Read-only view of a price as an integer amount plus a type string.
 */
package billing;

public interface ItemPrice {
    int getAmount();

    String getType();
}
