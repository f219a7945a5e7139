// Skeleton of a shrunk Facebook SDK class, only so the code that names it compiles.
package com.facebook.login;

public class LoginClient {
    public static Object Request;
    public static Object Result(Object... a) {
        return null;
    }
    public static Object Result;
}
