// Skeleton of a shrunk holder of one value.
package holders;

public class ValueHolder {
    public static ValueHolder instance;
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    public ValueHolder(int kind, boolean flag) {
    }
}
