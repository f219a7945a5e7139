// Skeleton of a shrunk Facebook SDK class, only so the code that names it compiles.
package com.facebook.login;

public class LoginClient {
    public Request pendingRequest;

    public static class Request {
    }

    public static class Result {
        public enum Code {
            SUCCESS, CANCEL, ERROR
        }

        public Result(Request request, Code code, Object token, Object authenticationToken, String errorMessage, String errorCode) {
        }
    }

    public void complete(Result result) {
    }
}
