// Skeleton of a shrunk Google Play services class, only so the code that names it compiles.
package com.google.android.gms.common.api.internal;

public class m_2 {
    public void onCreate(Object... a) {
    }
    public void onStart(Object... a) {
    }
    public void onResume(Object... a) {
    }
    public void onStop(Object... a) {
    }
    public void onDestroy(Object... a) {
    }
}
