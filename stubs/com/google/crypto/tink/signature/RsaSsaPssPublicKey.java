// Skeleton of a Tink class as the shrunk code names it (it calls constructors the served jar keeps private).
package com.google.crypto.tink.signature;

public class RsaSsaPssPublicKey {
    public RsaSsaPssPublicKey(RsaSsaPssParameters parameters, java.math.BigInteger modulus, com.google.crypto.tink.util.Bytes prefix, Integer idRequirement) {
    }
}
