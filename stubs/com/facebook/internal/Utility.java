// Skeleton of a shrunk Facebook SDK class, only so the code that names it compiles.
package com.facebook.internal;

public class Utility {
    public interface GraphMeRequestWithCacheCallback {
        void onSuccess(org.json.JSONObject userInfo);

        void onFailure(com.facebook.FacebookException error);
    }
}
