// Skeleton of a Tink class as the shrunk code names it (it calls constructors the served jar keeps private).
package com.google.crypto.tink.util;

public class Bytes {
}
