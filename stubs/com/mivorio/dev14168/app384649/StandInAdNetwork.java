package com.mivorio.dev14168.app384649;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the outside ad services, which can't be had here: it is never configured,
 * loads nothing and shows no ad, as SamsungAdHubNetwork, AirpushNetwork and AdIQuityNetwork do.
 */
abstract class StandInAdNetwork extends AdNetwork
{
    @Override
    protected int getAdViewId()
    {
        return 0;
    }

    @Override
    protected boolean isConfigured()
    {
        return false;
    }

    @Override
    public View createAdView(LayoutInflater inflater)
    {
        return null;
    }

    @Override
    protected boolean loadAd(View adView)
    {
        return false;
    }

    @Override
    public boolean showAd(Activity activity, ViewGroup adParent, AdCallback callback)
    {
        return false;
    }
}
