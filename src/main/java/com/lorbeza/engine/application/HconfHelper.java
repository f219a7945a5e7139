package com.lorbeza.engine.application;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The settings the game ships with: the keys of its networks, in assets/hconf/network.properties.
 */
public class HconfHelper
{
    // The key's value, or null when the settings do not name it.
    public static String readNetwork(String key)
    {
        Properties network = new Properties();
        try (InputStream in = ActivityManager.getActivity().getAssets().open("hconf/network.properties"))
        {
            network.load(in);
        }
        catch (IOException e)
        {
            Application.trace("HconfHelper: no network settings: %s", e);
        }
        return network.getProperty(key);
    }
}
