/*
 * The list fragment for the feed. onCreateView builds the pull view with its empty text.
 * onActivityCreated, which runs after it, reads the content action, sets the cursor adapter,
 * registers the refresh-finished receiver and refreshes at once if the feed is empty.
 * onDestroyView reverses the registration and releases the cursor. A tap goes, by the content
 * action, either to the paging screen or to the browser.
 */
package com.mivorio.dev14168.app384649;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListFragment;

/**
 * The feed's entries, newest first, in a pull to refresh list. A pull starts RssService; the
 * header goes back when the service broadcasts that the refresh has ended.
 */
public class ListFragmentBaseSuper extends SherlockListFragment implements ListRefreshListener
{
    private PullToRefreshListView pullView;
    private ContentAction contentAction;

    private final BroadcastReceiver refreshFinishedReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // The receiver is registered from onActivityCreated until onDestroyView, so the header
            // it closes belongs to the current view.
            pullView.onRefreshComplete();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The inner list gets the id android.R.id.list, which is how the list fragment finds it as
        // its list.
        pullView = new PullToRefreshListView(getActivity(), null);
        pullView.setOnRefreshListener(this);
        TextView emptyView = new TextView(getActivity());
        emptyView.setText(R.string.feed_empty);
        emptyView.setGravity(Gravity.CENTER);
        pullView.setEmptyView(emptyView);
        return pullView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The screen's intent may replace the content action setting.
        contentAction = (ContentAction) getActivity().getIntent().getSerializableExtra(RSSClassicContentActivity.EXTRA_CONTENT_ACTION);
        // The string resource must name a ContentAction constant exactly, or valueOf throws.
        if (contentAction == null)
            contentAction = ContentAction.valueOf(getString(R.string.content_action));

        // Newest first, the same query and order that the content screen's pager uses, so row
        // positions match between the two screens.
        Cursor cursor = getActivity().getContentResolver().query(EntriesContract.LIST_CONTENT_URI, null, null, null, "pubdate DESC");
        setListAdapter(new EntryCursorAdapter(getActivity(), cursor, getListView(), R.layout.entry_row, (byte) 0));
        getActivity().registerReceiver(refreshFinishedReceiver, new IntentFilter(RssService.ACTION_REFRESH_FINISHED));
        // An empty feed refreshes at once and shows the header as if it had been pulled.
        if (cursor.getCount() == 0)
            refresh();
    }

    @Override
    public void onDestroyView()
    {
        getActivity().unregisterReceiver(refreshFinishedReceiver);
        ((CursorAdapter) getListAdapter()).changeCursor(null);
        super.onDestroyView();
    }

    /**
     * Shows the refreshing header and starts the refresh.
     */
    final void refresh()
    {
        // The header is shown first. A real pull calls onRefresh alone, because PullToRefreshBase
        // has already set the refreshing state by then.
        pullView.setRefreshing();
        onRefresh();
    }

    /**
     * Starts RssService; the screen's feed URL extra, if any, goes with it.
     */
    public void onRefresh()
    {
        getActivity().startService(new Intent(getActivity(), RssService.class)
                .putExtra(RssService.EXTRA_FEED_URL, getActivity().getIntent().getStringExtra(RssService.EXTRA_FEED_URL)));
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id)
    {
        // CASE_BY_ORDINAL maps the action to a case. Cases 1 and 2 open the pager at this entry,
        // case 3 opens the link, and any other value ignores the tap.
        switch (ContentActionSwitchMap.CASE_BY_ORDINAL[contentAction.ordinal()])
        {
            case 1:
            case 2:
                startActivity(new Intent(getActivity(), RSSClassicContentActivity.class)
                        .putExtra(RSSClassicContentActivity.EXTRA_ENTRY_ID, id)
                        .putExtra(RSSClassicContentActivity.EXTRA_CONTENT_ACTION, contentAction));
                break;
            case 3:
                // The adapter's item is its cursor already moved to this row.
                Cursor cursor = (Cursor) listView.getItemAtPosition(position);
                LinkOpener.openLink(getActivity(), cursor.getString(cursor.getColumnIndexOrThrow("link")));
                break;
        }
    }
}
