// Stand-in for the Facebook SDK's login permission rules.
package com.facebook.login;

public final class w_2 {
    // Publish permissions are those that publish or manage.
    public static boolean d(String permission) {
        return permission != null && (permission.startsWith("publish") || permission.startsWith("manage"));
    }
}
