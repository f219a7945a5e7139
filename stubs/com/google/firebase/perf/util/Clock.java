// Stand-in for Firebase Performance's clock: the current time as a Timer.
package com.google.firebase.perf.util;

public class Clock
{
    public Timer getTime() { return new Timer(); }
}
