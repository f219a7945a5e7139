package com.lorbeza.framework.googleplayservices;

import com.lorbeza.engine.application.Application;

/**
 * The engine's Google Play Games client. Play Games signs the player in when the game starts, so
 * the client is connected from its creation until it is disconnected.
 */
public class GoogleClient {
    private boolean m_connected = true;

    public boolean isConnectedToSystem() {
        return m_connected;
    }

    public void disconnect() {
        Application.trace("GoogleClient : disconnected");
        m_connected = false;
    }
}
