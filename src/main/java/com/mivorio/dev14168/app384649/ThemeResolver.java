/*
 * Maps a style name to an ActionBar display-options bit mask. A null style gives the title alone,
 * because equals is called on the literal.
 */
package com.mivorio.dev14168.app384649;

import android.content.Context;

import com.actionbarsherlock.app.ActionBar;

/**
 * Turns a named action bar style into the bar's display options.
 */
final class ThemeResolver
{
    /**
     * "classic" shows the home icon beside the title; any other name shows the title alone.
     */
    int resolve(Context context, String style)
    {
        if ("classic".equals(style)) {
            return ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE;
        }
        return ActionBar.DISPLAY_SHOW_TITLE;
    }
}
