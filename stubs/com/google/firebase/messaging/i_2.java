// Skeleton of a shrunk Firebase SDK class, only so the code that names it compiles.
package com.google.firebase.messaging;

public class i_2 {
    public void a(Object... args) {
    }
}
