// Skeleton of a shrunk Airship SDK class, only so the code that names it compiles.
package com.urbanairship.actions;

public class WalletLoadingActivity {
    public WalletLoadingActivity j;

    public void h(app.wallet.WalletLoadResult result) {
    }
}
