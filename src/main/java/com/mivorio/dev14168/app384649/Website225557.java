/*
 * Shows a single WebView screen inside an ActionBarSherlock activity. onCreate themes the action
 * bar, sets the WebView's JavaScript, storage, zoom and geolocation options, and attaches this
 * screen's chrome, view and download clients. It then loads one of three things: the launching
 * intent's page extra, the saved state, or a string resource. onCreateOptionsMenu captures the
 * refresh item, which showProgress and hideProgress toggle and which reloads the page when
 * selected. The lifecycle callbacks pause and resume the WebView, cookie sync and BannerManager
 * together, and onSaveInstanceState keeps the history that onCreate restores.
 */
package com.mivorio.dev14168.app384649;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website225557 extends SherlockActivity {
    WebView webView;
    /**
     * The value -1 means "not yet resolved"; onCreate replaces it through
     * ActionBarHelper.resolveThemeId, and onStart reapplies it on every start.
     */
    int themeId=-1;
    private int pendingId=-1;

    boolean pageLoaded = false;
    boolean showProgressOnCreate = false;
    boolean geolocationEnabled = true;
    
    private static ThemeResolver themeResolver=new ThemeResolver();

    /**
     * Null until onCreateOptionsMenu runs, so showProgress and hideProgress must check it before
     * changing the action view.
     */
    private MenuItem refreshItem;
    /**
     * One flag feeds four settings in onCreate: built-in controls, zoom support, overview mode and
     * the wide viewport all follow it together.
     */
    private boolean zoomEnabled=true;

    // Calls a no-argument WebView method by name, if the platform has it
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            {
                try {
                    // The lookup is repeated on each call. Missing methods, access failures and
                    // exceptions thrown inside the WebView method are all discarded, so the
                    // lifecycle callers never stop here.
                    Method method = WebView.class.getMethod(methodName);
                    method.invoke(webView);
                } catch (NoSuchMethodException e) {
                    // Swallow it!
                } catch (IllegalAccessException e) {
                    // Swallow it!
                } catch (InvocationTargetException e) {
                    // Swallow it!
                }
            }
        }
    }

    protected final void showProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    protected final void hideProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
    }

    @Override
    public void onBackPressed() {
        BannerManager.onBackPressed(this);
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.website225557);

        if (themeId == -1) {
            themeId = ActionBarHelper.resolveThemeId(this);
        }

        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            ActionBarHelper.configure(bar, false, themeResolver.resolve(this, "classic"));
            ActionBarHelper.applyTheme(bar, themeId);
        }

        // onResume and onPause both call CookieSyncManager.getInstance(), which throws unless
        // createInstance has already run, so the instance is created here.
        CookieSyncManager.createInstance(this);

        webView = (WebView)findViewById(R.id.webView1);
        webView.setWebChromeClient(new Website225557ChromeClient(this));
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new Website225557ViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // This is the package's private database folder, e.g.
        // "/data/data/com.mivorio.dev14168.app384649/databases/".
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // setPluginState exists from API level 8, FROYO.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new Website225557DownloadListener(this));

        String page = "";
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra makes getStringExtra return null and replace the empty default,
            // which is why the check below tests for both null and empty.
            page = intent.getStringExtra("com.mivorio.dev14168.app384649.NAVIGATION_PAGE");
        }
        if ((page != null) && (!page.equals(""))) {
            String pageUrl = "file:///android_asset/Website225557" + page;
            webView.loadUrl(pageUrl);     
        } else if (savedInstanceState != null) {
            // Taken only when there is no page extra, so a recreated activity restores the history
            // saved in onSaveInstanceState rather than reloading the start page.
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl ( getString(R.string.Website225557_webview_content) ); 
        }
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        // Banner setup runs after loading has started. The pause, resume, start, stop, back and
        // destroy overrides keep BannerManager in step.
        BannerManager.setup (this, contentLayout, BannerPosition.NONE, false);
        AnalyticsTracker.start(this);
    }

    @Override protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        // Only id 0 is built here; other ids fall back to the platform, which returns null for ids
        // it does not know.
        switch (id) {
            case 0:
                dialog = DialogFactory.createDialog(this);
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);
        
        // If neither menu defines the refresh id, findItem returns null and the progress helpers
        // do nothing.
        refreshItem = menu.findItem(R.id.refresh);
        if (showProgressOnCreate) {
            showProgress();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        BannerManager.onDestroy(this);
        super.onDestroy();
    }


    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    @Override 
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.refresh:               
                if (webView != null) {
                    webView.reload();
                }
                result = true;
                break;
            default:
                // ActionBarHelper handles other items first, and only a false result passes them
                // to the superclass.
                result = ActionBarHelper.handleMenuItem(this, item);
                if (!result) {
                    result = super.onOptionsItemSelected(item);
                }
        }
        return result;
    }

    @Override 
    protected void onPause() {
        BannerManager.pause();
        BannerManager.onPause(this);
    
        super.onPause();
        // onResume reverses this order: super, WebView, cookie sync, then banners.
        invokeWebViewMethod( "onPause");

        CookieSyncManager.getInstance().stopSync();
    }

    @Override 
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    @Override 
    protected void onResume() {
        super.onResume();
        invokeWebViewMethod( "onResume");
        
        CookieSyncManager.getInstance().startSync();

        BannerManager.onResume(this);
    }

     @Override 
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the WebView history in the bundle that onCreate hands to restoreState when there
        // is no page extra.
        webView.saveState(outState);  
    }
    
    @Override 
    protected void onStart() {
        super.onStart();

        BannerManager.start();

        // Reapplies the theme id resolved in onCreate each time the activity returns to view.
        ActionBarHelper.refreshTheme(getSupportActionBar(), themeId);
    }

    @Override 
    protected void onStop() {
        super.onStop();
  
        BannerManager.stop();
    }
}
