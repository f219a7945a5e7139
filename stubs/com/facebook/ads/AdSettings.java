// Stand-in for Audience Network's settings: keeps the test devices and data processing options.
package com.facebook.ads;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AdSettings
{
    private static final Set<String> s_testDevices = new HashSet<>();
    private static String[] s_dataProcessingOptions = {};
    private static int s_country;
    private static int s_state;

    public static void addTestDevice(String deviceIdHash) { s_testDevices.add(deviceIdHash); }

    public static void setDataProcessingOptions(String[] options) { setDataProcessingOptions(options, 0, 0); }

    public static void setDataProcessingOptions(String[] options, int country, int state)
    {
        s_dataProcessingOptions = options;
        s_country = country;
        s_state = state;
    }

    public static Set<String> getTestDevices() { return s_testDevices; }

    // The options, then the country and the state, e.g. "[LDU] 0 0".
    public static String getDataProcessingOptions()
    {
        return Arrays.toString(s_dataProcessingOptions) + " " + s_country + " " + s_state;
    }
}
