// Stand-in for Firebase Performance Monitoring: the switch that lets finished traces be collected.
package com.google.firebase.perf;

public class FirebasePerformance
{
    private static final FirebasePerformance s_instance = new FirebasePerformance();
    private boolean m_collectionEnabled = true;

    public static FirebasePerformance getInstance() { return s_instance; }

    public void setPerformanceCollectionEnabled(boolean enable) { m_collectionEnabled = enable; }

    public boolean isPerformanceCollectionEnabled() { return m_collectionEnabled; }
}
