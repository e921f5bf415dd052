/*
 * Static glue between the screens and AdNetworkManager. setup adds one banner frame to the
 * screen's layout and asks the chosen network to fill it. The on-methods pass lifecycle events to
 * the manager, and start, stop and pause only call its noop.
 */
package com.mivorio.dev14168.app384649;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Joins the screens to AdNetworkManager: places their banner and hands on their lifecycle.
 */
final class BannerManager
{
    private BannerManager() {}

    /**
     * Places a banner from AdNetworkManager at the top or bottom of the layout; NONE places none.
     */
    static void setup(Activity activity, LinearLayout layout, BannerPosition position, boolean testMode)
    {
        // Set before the NONE check, so even a screen without a banner updates test mode.
        AdNetworkManager.setTestMode(testMode);
        if (position == BannerPosition.NONE) {
            return;
        }
        // A fresh manager picks the network; null means that none is available and no frame is
        // added.
        AdNetwork network = new AdNetworkManager().nextNetwork();
        if (network != null) {
            FrameLayout banner = new FrameLayout(activity);
            // TOP inserts at index 0. BOTTOM appends after the current children, for example at
            // index 3 in a layout that has three children.
            int index = position == BannerPosition.TOP ? 0 : layout.getChildCount();
            layout.addView(banner, index, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            network.showAd(activity, banner, null);
        }
    }

    static void onResume(Activity activity)
    {
        AdNetworkManager.startNetworks(activity);
    }

    static void onPause(Activity activity)
    {
        AdNetworkManager.pauseNetworks(activity);
    }

    static void onDestroy(Activity activity)
    {
        AdNetworkManager.destroyNetworks(activity);
    }

    static void onBackPressed(Activity activity)
    {
        // Back only drops the manager's network references; it does not destroy the networks.
        AdNetworkManager.clearNetworkRefs();
    }

    static void start()
    {
        AdNetworkManager.noop();
    }

    static void stop()
    {
        AdNetworkManager.noop();
    }

    static void pause()
    {
        AdNetworkManager.noop();
    }
}
