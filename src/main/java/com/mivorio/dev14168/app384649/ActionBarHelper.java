/*
 * Static helpers that the screens call for their action bar. resolveThemeId finds a theme id,
 * which applyTheme or refreshTheme then put on the bar's themed context. configure sets the bar's
 * display flags, and handleMenuItem answers the shared options menu.
 */
package com.mivorio.dev14168.app384649;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action bar set-up and the default options menu shared by the screens.
 */
final class ActionBarHelper
{
    private ActionBarHelper() {}

    /**
     * The theme the manifest gives the activity, or the application's theme; 0 when neither is set.
     */
    static int resolveThemeId(Activity activity)
    {
        try {
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException ex) {
            // Reached only when the package manager does not know this component; returning 0
            // makes applyTheme leave the bar's context as it is.
            return 0;
        }
    }

    static void configure(ActionBar bar, boolean homeAsUp, int displayOptions)
    {
        // setDisplayOptions replaces every display flag, so the home-as-up flag must be set after
        // it; in the other order this call would clear that flag again.
        bar.setDisplayOptions(displayOptions);
        bar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    /**
     * Views inflated for the bar, such as the progress action view, take this theme.
     */
    static void applyTheme(ActionBar bar, int themeId)
    {
        // 0 means that no theme was found, and in that case the themed context keeps its own
        // theme.
        if (themeId != 0) {
            bar.getThemedContext().setTheme(themeId);
        }
    }

    /**
     * Same as applyTheme, for a screen that may have no action bar.
     */
    static void refreshTheme(ActionBar bar, int themeId)
    {
        if (bar != null) {
            applyTheme(bar, themeId);
        }
    }

    /**
     * Handles the items of R.menu.default_options_menu; false for any other item.
     */
    static boolean handleMenuItem(Activity activity, MenuItem item)
    {
        switch (item.getItemId()) {
            case R.id.about:
                // Dialog id 0 is the about box that DialogFactory builds.
                activity.showDialog(0);
                return true;
            default:
                // False lets the caller hand the item to its own menu handling.
                return false;
        }
    }
}
