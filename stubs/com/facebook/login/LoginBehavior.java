// Stand-in for the Facebook SDK's login behaviour.
package com.facebook.login;

public enum LoginBehavior {
    DIALOG_ONLY
}
