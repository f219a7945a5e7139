// Stand-in for the Adjust SDK third-party sharing choice.
package com.adjust.sdk;

public class AdjustThirdPartySharing {
    private final Boolean m_enabled;

    public AdjustThirdPartySharing(Boolean enabled) {
        m_enabled = enabled;
    }

    public Boolean isEnabled() { return m_enabled; }
}
