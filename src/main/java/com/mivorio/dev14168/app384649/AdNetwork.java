/*
 * Base for one ad service. Subclasses supply the view id, the check that the service is
 * configured, view creation, loading and showing. The lifecycle hooks follow the screen and do
 * nothing unless a subclass overrides them.
 */
package com.mivorio.dev14168.app384649;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One ad service. AdNetworkManager sets fallbackListener when it picks the network; a network
 * whose ad fails hands its view to the listener's loadNextFallback.
 */
public abstract class AdNetwork
{
    AdFallbackListener fallbackListener;
    /**
     * Package-visible flag for whether this network's ad has loaded.
     */
    boolean adLoaded;

    protected abstract int getAdViewId();

    protected abstract boolean isConfigured();

    public abstract View createAdView(LayoutInflater inflater);

    protected abstract boolean loadAd(View adView);

    public abstract boolean showAd(Activity activity, ViewGroup adParent, AdCallback callback);

    public void start(Activity activity) {}

    public void pause(Activity activity) {}

    public void destroy(Activity activity) {}
}
