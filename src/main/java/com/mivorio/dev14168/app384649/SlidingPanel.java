/*
 * A FrameLayout that appears at once and hides by sliding down out of view. The shown flag changes
 * at the start of each call, so a save taken mid-slide already records the panel as hidden. A
 * restore applies the flag straight to visibility, with no animation. SavedState carries the flag
 * in the parcel after the superclass state.
 */
package com.mivorio.dev14168.app384649;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * A panel that slides out of view when hidden. It keeps whether it is shown across a save and
 * restore.
 */
public class SlidingPanel extends FrameLayout
{
    private boolean shown = true;

    public SlidingPanel(Context context)
    {
        super(context);
    }

    public SlidingPanel(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void show()
    {
        shown = true;
        // Showing is immediate, with no animation.
        setVisibility(VISIBLE);
    }

    /**
     * Slides the panel down by its own height; PanelHideListener sets it GONE at the end.
     */
    public void hide()
    {
        shown = false;
        // Y moves from 0 to 1 times the panel's own height, so the panel ends just below the spot
        // where it sat.
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        slide.setDuration(300);
        slide.setAnimationListener(new PanelHideListener(this));
        startAnimation(slide);
    }

    @Override
    protected Parcelable onSaveInstanceState()
    {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.shown = shown;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state)
    {
        // The cast holds because onSaveInstanceState always hands back a SavedState.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        shown = savedState.shown;
        setVisibility(shown ? VISIBLE : GONE);
    }

    static class SavedState extends BaseSavedState
    {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();
        boolean shown;

        SavedState(Parcelable superState)
        {
            super(superState);
        }

        SavedState(Parcel in)
        {
            super(in);
            // Reads follow the order that writeToParcel writes: the superclass state first, then
            // the flag as an int, where 1 means shown.
            shown = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags)
        {
            super.writeToParcel(out, flags);
            out.writeInt(shown ? 1 : 0);
        }
    }
}
