/*
 * Pull to refresh over an inner list that sits under the header and fills the remaining height. A
 * pull is allowed only when the list is empty or its first row sits fully at the top.
 */
package com.mivorio.dev14168.app384649;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pull to refresh over an InternalListView, which has the id android.R.id.list.
 */
public class PullToRefreshListView extends PullToRefreshBase
{
    private final InternalListView listView;

    public PullToRefreshListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        listView = new InternalListView(this, context, attrs);
        listView.setId(android.R.id.list);
        // A height of 0 with weight 1 lets the list take all the space left under the header.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /**
     * Puts the empty view beside the list; the list shows one of the two.
     */
    public void setEmptyView(View emptyView)
    {
        // The empty view gets the same weight as the list, so whichever of the two is visible
        // fills the space.
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        listView.setEmptyViewDirect(emptyView);
    }

    @Override
    final boolean isReadyForPull()
    {
        View first = listView.getChildAt(0);
        // An empty list always allows a pull. Otherwise position 0 must be the first visible row,
        // and its top must not be scrolled above the edge.
        return listView.getCount() == 0
                || (listView.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= 0);
    }
}
