/*
 * A ListView owned by a PullToRefreshListView, which receives this list's empty-view calls.
 * setEmptyViewDirect lets the owner reach ListView's own setEmptyView.
 */
package com.mivorio.dev14168.app384649;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class InternalListView extends ListView implements EmptyViewSetter 
{
    final PullToRefreshListView refreshListView;

    public InternalListView(PullToRefreshListView refreshListView, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.refreshListView = refreshListView;
    }

    public final void setEmptyViewDirect(View emptyView)
    {
        super.setEmptyView(emptyView);
    }

    /**
     * Widens View's protected getContextMenuInfo to public, so code outside the view can read it.
     */
    @Override
    public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }

    @Override
    public final void setEmptyView(View emptyView) {
        refreshListView.setEmptyView(emptyView);
    }
}
