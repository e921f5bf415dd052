/*
 * Robolectric tests drive the Website225557 screen and inspect its web view through Robolectric's
 * shadow, which records loads, reloads and back calls instead of performing them. Each test builds
 * the activity with start, sometimes passing a page through an intent extra, then fires web view
 * callbacks, keys or menu clicks and checks what was recorded. While a page loads, the refresh
 * item carries an action view and pageLoaded is false; both flip when loading finishes.
 */
package com.mivorio.dev14168.app384649;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebsiteScreenTest {

    /**
     * setup() runs the whole start-up, so the first page is already recorded when this returns. A
     * null page sends no extra, which gives the default index.html.
     */
    private static ActivityController<Website225557> start(String page) {
        Intent intent = new Intent();
        if (page != null) {
            intent.putExtra("com.mivorio.dev14168.app384649.NAVIGATION_PAGE", page);
        }
        return Robolectric.buildActivity(Website225557.class, intent).setup();
    }

    private static ShadowWebView webView(Website225557 activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView1));
    }

    @Test
    public void opensItsStartPageAndShowsProgressWhileAPageLoads() {
        Website225557 activity = start(null).get();
        ShadowWebView web = webView(activity);
        assertEquals("file:///android_asset/Website225557/index.html", web.getLastLoadedUrl());

        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        MenuItem refresh = menu.findItem(R.id.refresh);
        assertEquals("Refresh", refresh.getTitle().toString());
        assertNotNull(menu.findItem(R.id.about));

        // The shadow never loads pages, so it never fires these callbacks; the test calls them
        // itself, started before finished, to see the indicator appear and then clear.
        web.getWebViewClient().onPageStarted(activity.webView, "file:///android_asset/Website225557/index.html", null);
        assertNotNull(refresh.getActionView());
        assertFalse(activity.pageLoaded);
        web.getWebViewClient().onPageFinished(activity.webView, "file:///android_asset/Website225557/index.html");
        assertNull(refresh.getActionView());
        assertTrue(activity.pageLoaded);

        // After loading finishes, a refresh click must reach the web view as exactly one reload.
        shadowOf(activity).clickMenuItem(R.id.refresh);
        assertEquals(1, web.getReloadInvocations());
    }

    @Test
    public void navigationPageExtraOpensThatAssetPage() {
        Website225557 activity = start("/other.html").get();
        assertEquals("file:///android_asset/Website225557/other.html", webView(activity).getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInThePageHistoryBeforeLeaving() {
        Website225557 activity = start(null).get();
        ShadowWebView web = webView(activity);
        // With history available, onKeyDown must consume back (return true) and go back one page
        // instead of finishing the screen.
        web.setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void savedStateRestoresThePage() {
        ActivityController<Website225557> controller = start(null);
        // Making other.html the current URL lets the restored page be told apart from the default
        // index.html.
        webView(controller.get()).pushEntryToHistory("file:///android_asset/Website225557/other.html");
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        // This activity gets no intent extra, so only the saved bundle can make it reopen
        // other.html.
        Website225557 restored = Robolectric.buildActivity(Website225557.class).setup(state).get();
        assertEquals("file:///android_asset/Website225557/other.html", restored.webView.getUrl());
    }

    @Test
    public void downloadGeolocationAndAboutGoWhereTheScreenSends() {
        Website225557 activity = start(null).get();
        ShadowWebView web = webView(activity);

        // Only the URL and the started VIEW intent are checked; the other arguments are arbitrary.
        web.getDownloadListener().onDownloadStart("http://localhost/file.pdf", "agent", "", "application/pdf", 10);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("http://localhost/file.pdf", viewer.getDataString());

        // A one-element array lets the anonymous callback record a value; it stays false unless
        // invoke is called with allow true.
        final boolean[] granted = new boolean[1];
        web.getWebChromeClient().onGeolocationPermissionsShowPrompt("http://localhost", new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                granted[0] = allow;
            }
        });
        assertTrue(granted[0]);

        shadowOf(activity).clickMenuItem(R.id.about);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
    }
}
