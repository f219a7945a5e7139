// Stand-in for Firebase Messaging's token source: one token per sender and scope, made up once and
// kept in memory; a sender id that is not a project number fails.
package com.google.firebase.iid;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseInstanceId
{
    private static final FirebaseInstanceId s_instance = new FirebaseInstanceId();
    private final Map<String, String> m_tokens = new HashMap<>();

    public static FirebaseInstanceId getInstance() { return s_instance; }

    public synchronized String getToken(String authorizedEntity, String scope) throws IOException
    {
        if (authorizedEntity == null || !authorizedEntity.matches("\\d+"))
            throw new IOException("INVALID_SENDER");
        return m_tokens.computeIfAbsent(authorizedEntity + "/" + scope, key -> UUID.randomUUID().toString());
    }
}
