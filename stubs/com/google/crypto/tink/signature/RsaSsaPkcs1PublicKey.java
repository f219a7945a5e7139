// Skeleton of a Tink class as the shrunk code names it (it calls constructors the served jar keeps private).
package com.google.crypto.tink.signature;

public class RsaSsaPkcs1PublicKey {
    public RsaSsaPkcs1PublicKey(RsaSsaPkcs1Parameters parameters, java.math.BigInteger modulus, com.google.crypto.tink.util.Bytes prefix, Integer idRequirement) {
    }
}
