/*
 * Lets PullToRefreshListView give its empty view directly to the inner list.
 */
package com.mivorio.dev14168.app384649;

import android.view.View;

/**
 * A list whose empty view can be set past its owner's hand-off.
 */
interface EmptyViewSetter
{
    void setEmptyViewDirect(View emptyView);
}
