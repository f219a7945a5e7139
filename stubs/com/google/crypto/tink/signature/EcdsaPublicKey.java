// Skeleton of a Tink class as the shrunk code names it (it calls constructors the served jar keeps private).
package com.google.crypto.tink.signature;

public class EcdsaPublicKey {
    public EcdsaPublicKey(EcdsaParameters parameters, java.security.spec.ECPoint point, com.google.crypto.tink.util.Bytes prefix, Integer idRequirement) {
    }
}
