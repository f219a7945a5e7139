// Skeleton of a shrunk Facebook SDK class, only so the code that names it compiles.
package com.facebook;

public class a_2 {
    public Object a;
    public Object c(Object... a) {
        return null;
    }
}
