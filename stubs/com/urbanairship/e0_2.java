// Skeleton of a shrunk Airship SDK class, only so the code that names it compiles.
package com.urbanairship;

public interface e0_2 {
    void onAirshipReady(UAirship airship);
}
