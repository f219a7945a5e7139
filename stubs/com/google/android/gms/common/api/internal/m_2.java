// Skeleton of a shrunk Google Play services class, only so the code that names it compiles.
package com.google.android.gms.common.api.internal;

public class m_2 {
    public void onCreate(Object... args) {
    }
    public void onStart(Object... args) {
    }
    public void onResume(Object... args) {
    }
    public void onStop(Object... args) {
    }
    public void onDestroy(Object... args) {
    }
}
