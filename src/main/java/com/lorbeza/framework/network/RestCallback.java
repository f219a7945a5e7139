package com.lorbeza.framework.network;

/**
 * Receives the answer of a RestRequest on the UI thread.
 */
public interface RestCallback {
    void onFinished(RestResult result);
}
