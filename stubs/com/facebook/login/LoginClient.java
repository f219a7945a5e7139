// Stand-in for the Facebook SDK's login client: its login request.
package com.facebook.login;

import java.util.Set;

public final class LoginClient {
    public static final class Request {
        public final LoginBehavior loginBehavior;
        public final Set<String> permissions;
        public final String authType;
        public final String applicationId;
        public final String authId;
        public final LoginTargetApp targetApp;
        public boolean isFamilyLogin;
        public boolean shouldSkipAccountDeduplication;

        /**
         * Only the first six arguments are kept; the nonce and the three code challenge arguments
         * are ignored here, while the SDK's request stores them.
         */
        public Request(LoginBehavior loginBehavior, Set<String> permissions, String authType, String applicationId, String authId,
                LoginTargetApp targetApp, String nonce, String codeVerifier, String codeChallenge, String codeChallengeMethod) {
            this.loginBehavior = loginBehavior;
            this.permissions = permissions;
            this.authType = authType;
            this.applicationId = applicationId;
            this.authId = authId;
            this.targetApp = targetApp;
        }
    }

    public Request pendingRequest;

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
