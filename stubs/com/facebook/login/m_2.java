// Stand-in for the Facebook SDK's login behaviour.
package com.facebook.login;

public enum m_2 {
    DIALOG_ONLY
}
