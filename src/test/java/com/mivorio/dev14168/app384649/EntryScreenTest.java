/*
 * Drives RSSClassicContentActivity over three stored entries: paging between entries, opening the
 * link in the app, the share menu and its saved history, how targets are ranked by weight, and
 * each branch of the WebView client. start() inserts entries a, b and c through the content
 * resolver and opens the screen at b. page() and web() then reach the fragment on the pager's
 * current page and its WebView shadow. The share test reaches the static model cache and the
 * history executor through reflection, so it can rebuild the model from the saved history file.
 */
package com.mivorio.dev14168.app384649;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboSubMenu;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class EntryScreenTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * The same intent both registers the fake share targets with the package manager and is set on
     * the model later, so the two must match for the targets to resolve.
     */
    private final Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain");

    /** Stores entries a (oldest, description only), b and c (newest); starts the screen at b. */
    private RSSClassicContentActivity start(ContentAction action) {
        // Holds the id of the second entry inserted (i == 1), the one the screen opens on.
        long b = 0;
        for (int i = 0; i < 3; i++) {
            String name = "abc".substring(i, i + 1);
            ContentValues v = new ContentValues();
            v.put("title", "Title " + name);
            v.put("link", "http://127.0.0.1/" + name);
            // Only a gets a description and no content, so the later page check for "Body a" also
            // covers the description fallback.
            v.put(i == 0 ? "description" : "content", "<p>Body " + name + "</p>");
            // Ages are 3, 2 and 1 hours for i = 0, 1, 2, so a is oldest and c newest. That is
            // where b's "2 hours ago" comes from.
            v.put("pubdate", DateFormatter.store(new Date(System.currentTimeMillis() - 3600_000L * (3 - i))));
            long id = ContentUris.parseId(ctx.getContentResolver().insert(EntriesContract.CONTENT_URI, v));
            b = i == 1 ? id : b;
        }
        Intent intent = new Intent(ctx, RSSClassicContentActivity.class)
                .putExtra(RSSClassicContentActivity.EXTRA_ENTRY_ID, b)
                .putExtra(RSSClassicContentActivity.EXTRA_CONTENT_ACTION, action);
        return Robolectric.buildActivity(RSSClassicContentActivity.class, intent).setup().get();
    }

    private static RSSContentFragment page(RSSClassicContentActivity a) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        // instantiateItem returns the fragment the adapter already holds for that position, so it
        // reaches the page on screen rather than creating a new one.
        return (RSSContentFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, pager.getCurrentItem());
    }

    private static ShadowWebView web(RSSContentFragment f) {
        return shadowOf((WebView) f.getView().findViewById(R.id.webView1));
    }

    @Test
    public void opensTappedEntryAndSwipesToNext() {
        RSSClassicContentActivity a = start(null);
        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        // Pages run newest first (c, b, a), so b, the middle entry, is page 1.
        assertEquals(1, pager.getCurrentItem());
        ShadowWebView.LoadDataWithBaseURL data = web(page(a)).getLastLoadDataWithBaseURL();
        assertTrue(data.data, data.data.contains("<h2>Title b</h2><p>2 hours ago</p><p>Body b</p>"));
        // The entry's link is the base URL, so relative links in the body resolve against it.
        assertEquals("http://127.0.0.1/b", data.baseUrl);

        pager.setCurrentItem(2);
        // Page changes post work to the main thread, and it has to run before the new page's
        // WebView holds data.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web(page(a)).getLastLoadDataWithBaseURL().data.contains("<p>Body a</p>"));
    }

    @Test
    public void openLinkInAppLoadsTheLink() {
        assertEquals("http://127.0.0.1/b", web(page(start(ContentAction.OPEN_LINK_IN_APP))).getLastLoadedUrl());
    }

    @Test
    public void shareStartsChosenTargetAndHistoryPutsItFirst() throws Exception {
        // Models are cached statically by file name, so one left over from an earlier test would
        // hold stale targets.
        models().clear();
        for (String name : new String[] {"Alpha", "Beta"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "org.example." + name.toLowerCase();
            info.activityInfo.name = info.activityInfo.packageName + ".Share";
            info.nonLocalizedLabel = name;
            shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(share, info);
        }
        RSSClassicContentActivity a = start(null);
        RoboMenu menu = new RoboMenu(a);
        a.onCreatePanelMenu(0, menu);
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(2);
        RoboSubMenu targets = new RoboSubMenu(a);
        menu.getItem(0).getActionProvider().onPrepareSubMenu(targets);
        // Beta, the second target registered, is expected as item id 1.
        assertEquals(1, targets.findMenuItem("Beta").getItemId());
        targets.findMenuItem("Beta").click();

        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals("org.example.beta", started.getComponent().getPackageName());
        assertEquals("http://127.0.0.1/a", started.getStringExtra(Intent.EXTRA_TEXT));

        // Choosing a target records it in history on the model's executor. That write has to
        // finish before the cache is cleared, or the new model could read the file before it
        // exists.
        settle();
        // Clearing the cache forces getInstance to build a new model, which has to read its order
        // back from the history file.
        models().clear();
        IntentChooserModel model = IntentChooserModel.getInstance(ctx, "share_history.xml");
        model.setIntent(share);
        settle();
        assertEquals("org.example.beta", model.getActivity(0).activityInfo.packageName);
    }

    @Test
    public void sortingSumsEachTargetsWeights() {
        List targets = new ArrayList();
        for (String name : new String[] {"x", "y"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = name;
            info.activityInfo.name = name + ".S";
            targets.add(new ActivityResolveInfo(null, info));
        }
        ComponentName x = new ComponentName("x", "x.S"), y = new ComponentName("y", "y.S");
        // x has three records of weight 1 and y one of 2.5, so x adds up to 3 and ranks above y's
        // 2.5.
        new DefaultSortingStrategy().sort(targets, Arrays.asList(
                new HistoricalRecord(y, 1, 2.5f), new HistoricalRecord(x, 2, 1f),
                new HistoricalRecord(x, 3, 1f), new HistoricalRecord(x, 4, 1f)));
        assertEquals("x", ((ActivityResolveInfo) targets.get(0)).resolveInfo.activityInfo.packageName);
        // The weight kept is the sum. A maximum would give 1 and x would rank below y.
        assertEquals(3f, ((ActivityResolveInfo) targets.get(0)).weight, 0f);
    }

    @Test
    public void webViewClientBranches() {
        RSSClassicContentActivity a = start(null);
        RSSContentFragment f = page(a);
        WebView view = (WebView) f.getView().findViewById(R.id.webView1);
        FragmentWebViewClient client = new FragmentWebViewClient(f);
        View progress = f.getView().findViewById(R.id.progress);
        client.onPageStarted(view, "http://127.0.0.1/b", null);
        // onPageStarted marks the fragment as loading and shows the progress view. onPageFinished
        // hides it again.
        assertTrue(f.pageLoading);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(view, "http://127.0.0.1/b");
        assertEquals(View.GONE, progress.getVisibility());

        // tel: links are taken over and started as a dial intent rather than loaded in the view.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:123"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(a).getNextStartedActivity().getAction());
        client.shouldOverrideUrlLoading(view, "mailto:a@example.com");
        assertEquals("mailto:a@example.com", shadowOf(a).getNextStartedActivity().getDataString());

        // A SRC_ANCHOR_TYPE hit result stands for a tapped link. Asset file URLs then load inside
        // the view with no activity started, while http links go to an ACTION_VIEW intent.
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, null));
        client.shouldOverrideUrlLoading(view, "file:///android_asset/x.html");
        assertEquals("file:///android_asset/x.html", shadowOf(view).getLastLoadedUrl());
        assertNull(shadowOf(a).getNextStartedActivity());
        client.shouldOverrideUrlLoading(view, "http://127.0.0.1/next");
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/next", opened.getDataString());

        // With UNKNOWN_TYPE there was no tap, so even an http URL loads in the view itself and no
        // activity starts.
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        client.shouldOverrideUrlLoading(view, "http://127.0.0.1/redirect");
        assertEquals("http://127.0.0.1/redirect", shadowOf(view).getLastLoadedUrl());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private static Map models() throws Exception {
        Field f = IntentChooserModel.class.getDeclaredField("sDataRepositories");
        f.setAccessible(true);
        // The field is static, so get takes null.
        return (Map) f.get(null);
    }

    /** Waits for the model's history thread, then runs what it posted to the main thread. */
    private static void settle() throws Exception {
        Field f = IntentChooserModel.class.getDeclaredField("sExecutor");
        f.setAccessible(true);
        ((ExecutorService) f.get(null)).submit(() -> {}).get();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
