// Skeleton of a shrunk Firebase SDK class, only so the code that names it compiles.
package com.google.firebase.messaging;

public class n_2 {
    public Object b;
    public com.google.android.gms.tasks.Task<android.graphics.Bitmap> c;
    public Object a(Object... args) {
        return null;
    }
    public n_2(Object... args) {
    }

    public void close() {
    }
}
