package com.mivorio.dev14168.app384649;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

// SKELETON: issue 4 fills this in.
public class PullToRefreshListView extends PullToRefreshBase
{
    public PullToRefreshListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setEmptyView(View emptyView)
    {
    }
}
