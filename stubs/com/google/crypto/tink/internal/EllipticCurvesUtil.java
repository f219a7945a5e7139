// Skeleton of a Tink class as the shrunk code names it (it calls constructors the served jar keeps private).
package com.google.crypto.tink.internal;

public class EllipticCurvesUtil {
    public static void checkPointOnCurve(java.security.spec.ECPoint point, java.security.spec.EllipticCurve curve) {
    }
}
