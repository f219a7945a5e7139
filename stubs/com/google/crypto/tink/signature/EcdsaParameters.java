// Skeleton of a Tink class as the shrunk code names it (it calls constructors the served jar keeps private).
package com.google.crypto.tink.signature;

public class EcdsaParameters {
    public static class Variant {
        public static final Variant TINK = new Variant();
        public static final Variant CRUNCHY = new Variant();
        public static final Variant LEGACY = new Variant();
        public static final Variant NO_PREFIX = new Variant();
    }

    public Variant getVariant() {
        return Variant.NO_PREFIX;
    }

    public boolean hasIdRequirement() {
        return false;
    }

    public CurveType getCurveType() {
        return null;
    }

    public static class CurveType {
        public java.security.spec.ECParameterSpec toParameterSpec() {
            return null;
        }
    }
}
