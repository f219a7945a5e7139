package com.lorbeza.framework.network;

/**
 * The answer to a REST request: its HTTP status (0 when no answer came) and its body.
 */
public class RestResult {
    public final int httpStatus;
    public final String content;

    public RestResult(int httpStatus, String content) {
        this.httpStatus = httpStatus;
        this.content = content;
    }
}
