// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package hashing;

public class SmallInputMac {
    public byte[] compute(int outputLength, byte[] input) {
        return input;
    }
}
