/*
 * Checks ad rotation and banner placement on Robolectric views. AdNetworkManager's test mode is
 * static and shared by every manager, so the @After hook clears it after each test. The fallback
 * test builds a parent with a sibling before the ad view, so the replacement has to land in the ad
 * view's own slot (index 1), not merely be appended. The banner test expects a banner to be placed
 * ahead of the existing content, and only for a position other than NONE.
 */
package com.mivorio.dev14168.app384649;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdRotationTest {

    @After
    public void leaveTestMode() {
        // Test mode is static, so leaving it on would make nextNetwork return null in any test
        // that runs later in the same process.
        AdNetworkManager.setTestMode(false);
    }

    @Test
    public void nextNetworkPicksAdMobOutsideTestModeAndNoneInIt() {
        AdNetworkManager manager = new AdNetworkManager();
        AdNetwork network = manager.nextNetwork();
        assertTrue(network instanceof AdMobNetwork);
        // The network reports its failures to the manager that created it, which is what lets
        // loadNextFallback take over.
        assertSame(manager, network.fallbackListener);

        AdNetworkManager.setTestMode(true);
        assertNull(manager.nextNetwork());
    }

    @Test
    public void fallbackPutsTheNextNetworksViewInPlaceOnceUntilReset() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        View adView = new View(activity);
        parent.addView(new View(activity));
        parent.addView(adView);
        AdNetworkManager manager = new AdNetworkManager();

        // The reset puts the fallback index at its start, so the first loadNextFallback below has
        // a network to use.
        manager.resetFallbackIndex();
        manager.loadNextFallback(adView);
        View replacement = parent.getChildAt(1);
        assertNotSame(adView, replacement);
        // The old view is swapped out rather than kept next to the new one: the child count stays
        // 2 and the sibling at index 0 is untouched.
        assertEquals(2, parent.getChildCount());

        manager.loadNextFallback(replacement);
        // A second fallback without a reset leaves the same view in place, so each fallback is
        // used only once per reset.
        assertSame(replacement, parent.getChildAt(1));

        manager.resetFallbackIndex();
        manager.loadNextFallback(replacement);
        assertNotSame(replacement, parent.getChildAt(1));
    }

    @Test
    public void bannerIsPlacedOnlyWhereThePositionAsksForOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        View content = new View(activity);
        layout.addView(content);

        BannerManager.setup(activity, layout, BannerPosition.NONE, false);
        // With NONE the layout still holds only its content view.
        assertEquals(1, layout.getChildCount());

        BannerManager.setup(activity, layout, BannerPosition.TOP, false);
        assertEquals(2, layout.getChildCount());
        // With TOP the banner goes in at index 0 and pushes the content to index 1.
        assertSame(content, layout.getChildAt(1));
    }
}
