// Stand-in for the Facebook SDK's share result.
package com.facebook.share;

public final class a_2 {
    public final String postId;

    public a_2(String postId) {
        this.postId = postId;
    }
}
