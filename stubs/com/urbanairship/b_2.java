// Skeleton of a shrunk Airship SDK class (a push session), named by app/push/ValueHolder.
package com.urbanairship;

public class b_2 {
    public void e() {
    }
}
