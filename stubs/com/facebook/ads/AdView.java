// Stand-in for Audience Network's banner view: shows a placeholder banner once loaded.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Loading is answered through Placeholders, which then swaps the view's children for one clickable
 * placeholder. The ad size is ignored.
 */
public class AdView extends FrameLayout implements Ad
{
    private final String m_placementId;

    public AdView(Context context, String placementId, AdSize adSize)
    {
        super(context);
        m_placementId = placementId;
    }

    public LoadAdConfig buildLoadAdConfig() { return new LoadAdConfig(); }

    public void loadAd(LoadAdConfig config)
    {
        Placeholders.load(this, m_placementId, config.listener, () -> {
            removeAllViews();
            addView(Placeholders.view(getContext(), "Audience Network banner " + m_placementId, this, config.listener));
        });
    }

    @Override
    public void destroy() { removeAllViews(); }
}
