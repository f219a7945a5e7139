// Stand-in for the Facebook SDK's share result (sign-in service).
package com.facebook.share;

public final class a_2 {
    public final String postId;

    public a_2(String postId) {
        this.postId = postId;
    }
}
