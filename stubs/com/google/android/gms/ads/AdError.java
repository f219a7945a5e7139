// Skeleton of a shrunk Google Play services class, only so the code that names it compiles.
package com.google.android.gms.ads;

public class AdError {
    public Object code;
    public Object message;
    public Object domain;
    public AdError(Object... a) {
    }
}
