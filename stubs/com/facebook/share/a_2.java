// Stand-in for the Facebook SDK's share result (sign-in service).
package com.facebook.share;

public final class a_2 {
}
