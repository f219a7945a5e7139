// Skeleton of a shrunk Airship SDK class, only so the code that names it compiles.
package com.urbanairship;

public class t_2 {
    public void a(String key) {
    }

    public void e(Object value) {
    }
}
