// Skeleton of a shrunk Facebook SDK class, only so the code that names it compiles.
package com.facebook.login;

public class t_2 {
    public t_2 b;

    public void E(android.os.Bundle bundle, String event) {
    }
}
