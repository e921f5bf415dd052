/*
 * An ad network stub: isConfigured, loadAd and showAd all return false, createAdView returns null,
 * and the view id is 0, so it never supplies an ad.
 */
package com.mivorio.dev14168.app384649;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class AirpushNetwork extends AdNetwork
{
	@Override
	protected final int getAdViewId()
	{
		return 0;
	}

	@Override
	protected final boolean isConfigured()
	{
		return false;
	}

	@Override
	public final View createAdView(LayoutInflater inflater)
	{
		return null;
	}

	@Override
	protected final boolean loadAd(View adView)
	{
		return false;
	}

	@Override
	public final boolean showAd(Activity activity, ViewGroup adParent, AdCallback callback)
	{
		// Returning false means that no ad was placed in the parent.
		return false;
	}
}
