/*
 * Hosts the feed list fragment in the window's content area and routes the action bar: the refresh
 * item goes to that fragment, other items go to ActionBarHelper, and dialog 0 comes from
 * DialogFactory.
 */
package com.mivorio.dev14168.app384649;

import android.app.Dialog;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * The feed screen: ListFragmentBase, with the refresh and default options menus.
 */
public class RSSFeedActivity extends SherlockFragmentActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A recreated screen gets its fragment back from the fragment manager.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ListFragmentBase()).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The cast needs whatever fragment sits in android.R.id.content to be a
        // ListFragmentBaseSuper.
        if (item.getItemId() == R.id.refresh)
        {
            ((ListFragmentBaseSuper) getSupportFragmentManager().findFragmentById(android.R.id.content)).refresh();
            return true;
        }
        // Items that ActionBarHelper does not claim fall through to the default handling.
        return ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        return id == 0 ? DialogFactory.createDialog(this) : super.onCreateDialog(id);
    }
}
