/*
 * A vertical LinearLayout whose first child is a header, held above the top edge by negative
 * padding. onInterceptTouchEvent takes over a downward drag while the subclass's isReadyForPull
 * holds. onTouchEvent then scrolls the layout to reveal the header and picks the state from how
 * far it has moved. Letting go past the header's height refreshes and calls the RefreshCallback;
 * otherwise the header scrolls back. setRefreshing and onRefreshComplete drive the same states
 * from code, with SmoothScrollRunnable animating each move.
 */
package com.mivorio.dev14168.app384649;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A header above the refreshable view. Pulling down where the view is at its top reveals the
 * header; letting go past its height sets the refreshing state and calls the RefreshCallback.
 */
public abstract class PullToRefreshBase extends LinearLayout
{
    static final int PULL_TO_REFRESH = 0;
    static final int RELEASE_TO_REFRESH = 1;
    static final int REFRESHING = 2;
    /** The header moves half as far as the finger. */
    private static final float FRICTION = 2f;
    /**
     * Indexed by state, so the three state constants must stay 0, 1 and 2 in this order.
     */
    private static final int[] STATE_TEXTS = { R.string.pull_to_refresh, R.string.release_to_refresh, R.string.refreshing };

    private final Handler handler = new Handler();
    private final TextView headerText;
    private final View headerProgress;
    /**
     * Read from the header's layout params, so the layout must give the header a fixed height;
     * MATCH_PARENT or WRAP_CONTENT would come through as a negative number.
     */
    final int headerHeight;
    private final int touchSlop;
    int state;
    private float initialY;
    private float lastY;
    private boolean isBeingDragged;
    private RefreshCallback refreshCallback;
    private SmoothScrollRunnable scrollRunnable;

    public PullToRefreshBase(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(VERTICAL);
        // A movement smaller than this slop does not count as a pull.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        View header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this, false);
        headerText = (TextView) header.findViewById(R.id.pull_text);
        headerProgress = header.findViewById(R.id.pull_progress);
        headerHeight = header.getLayoutParams().height;
        addView(header);
        // The header sits above the top edge until pulled down.
        setPadding(0, -headerHeight, 0, 0);
        // Puts the pull text in place and hides the progress before the first layout.
        setState(PULL_TO_REFRESH);
    }

    /**
     * True when the refreshable view shows its top, so a pull down reveals the header.
     */
    abstract boolean isReadyForPull();

    final void setHeaderScroll(int y)
    {
        // A negative y moves the content down and reveals the header; -headerHeight shows all of
        // it.
        scrollTo(0, y);
    }

    public final void setOnRefreshListener(RefreshCallback refreshCallback)
    {
        this.refreshCallback = refreshCallback;
    }

    /**
     * Shows the header in its refreshing state.
     */
    public final void setRefreshing()
    {
        setState(REFRESHING);
        smoothScrollTo(-headerHeight);
    }

    /**
     * Scrolls the header back out of sight.
     */
    public final void onRefreshComplete()
    {
        setState(PULL_TO_REFRESH);
        smoothScrollTo(0);
    }

    private void setState(int state)
    {
        this.state = state;
        headerText.setText(STATE_TEXTS[state]);
        headerProgress.setVisibility(state == REFRESHING ? VISIBLE : GONE);
    }

    private void smoothScrollTo(int y)
    {
        // A running animation is stopped first, so two animations never fight over the scroll
        // position.
        if (scrollRunnable != null)
            scrollRunnable.stop();
        // Nothing is posted when the view is already at the target.
        if (getScrollY() != y)
        {
            scrollRunnable = new SmoothScrollRunnable(this, handler, getScrollY(), y);
            handler.post(scrollRunnable);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event)
    {
        int action = event.getAction();
        // A pull may start only when not refreshing and when the child shows its top; the down
        // position is kept as the starting point of the drag.
        if (action == MotionEvent.ACTION_DOWN && state != REFRESHING && isReadyForPull())
        {
            initialY = lastY = event.getY();
            isBeingDragged = false;
        }
        else if (action == MotionEvent.ACTION_MOVE && state != REFRESHING && isReadyForPull()
                && event.getY() - lastY > touchSlop)
        {
            // Only a downward move of more than the slop intercepts. The children then get a
            // cancel, and the following events come to onTouchEvent.
            lastY = event.getY();
            isBeingDragged = true;
        }
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
        {
            isBeingDragged = false;
        }
        return isBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // Reached only where no child takes the touch, such as over the empty view.
                if (state == REFRESHING || !isReadyForPull())
                    return false;
                initialY = lastY = event.getY();
                isBeingDragged = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isBeingDragged)
                    return false;
                lastY = event.getY();
                // Only downward drags count. A drag from y 100 to 300 gives min(-200, 0) = -200,
                // halved to -100; an upward drag gives 0.
                int y = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
                setHeaderScroll(y);
                // With headerHeight 60, a scroll of -100 passes it and the header asks for
                // release, while -40 stays on pull.
                setState(-y > headerHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!isBeingDragged)
                    return false;
                isBeingDragged = false;
                // Without a callback, even a full pull only scrolls the header back.
                if (state == RELEASE_TO_REFRESH && refreshCallback != null)
                {
                    // The refreshing state is set before the callback, so a callback that finishes
                    // at once through onRefreshComplete leaves the header closed.
                    setRefreshing();
                    refreshCallback.onRefresh();
                }
                else
                {
                    onRefreshComplete();
                }
                return true;
        }
        // Other actions, such as extra pointers, are not used.
        return false;
    }
}
