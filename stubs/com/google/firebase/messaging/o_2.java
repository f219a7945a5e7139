// Skeleton of a shrunk Firebase SDK class, only so the code that names it compiles.
package com.google.firebase.messaging;

public class o_2 {
    public android.os.Bundle a;

    public boolean a(String key) {
        return false;
    }

    public String e(String key) {
        return null;
    }

    public String d(android.content.res.Resources resources, String packageName, String key) {
        return null;
    }

    public android.os.Bundle g() {
        return null;
    }

    public Integer b(String key) {
        return null;
    }

    public org.json.JSONArray c(String key) {
        return null;
    }

    public static String h(String key) {
        return key;
    }
}
