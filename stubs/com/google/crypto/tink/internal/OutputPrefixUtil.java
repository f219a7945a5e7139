// Skeleton of a Tink class as the shrunk code names it (it calls constructors the served jar keeps private).
package com.google.crypto.tink.internal;

import com.google.crypto.tink.util.Bytes;

public class OutputPrefixUtil {
    public static final Bytes EMPTY_PREFIX = new Bytes();

    public static Bytes getTinkOutputPrefix(int id) {
        return new Bytes();
    }

    public static Bytes getLegacyOutputPrefix(int id) {
        return new Bytes();
    }
}
