// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package app.wallet;

public class WalletLoadResult {
    public WalletLoadResult(Object... args) {
    }
}
