package com.mivorio.dev14168.app384649;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

// SKELETON: issue 4 fills this in.
public abstract class PullToRefreshBase extends LinearLayout
{
    public PullToRefreshBase(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    final void setHeaderScroll(int y)
    {
        scrollTo(0, y);
    }
}
