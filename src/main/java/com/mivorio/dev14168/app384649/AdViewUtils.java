/*
 * Swaps an ad view for a new, empty FrameLayout at the same place in its parent.
 */
package com.mivorio.dev14168.app384649;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

final class AdViewUtils
{
    private AdViewUtils() {}

    /**
     * Puts a new view with the given id in the old view's place in its parent and returns it;
     * null when the old view has no parent.
     */
    static View replaceView(View oldView, int id)
    {
        ViewParent parent = oldView.getParent();
        if (!(parent instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) parent;
        // The index and the old layout params are reused so that the new view takes the same slot
        // and size. Removing first and then adding at that index keeps the sibling order
        // unchanged.
        int index = group.indexOfChild(oldView);
        View newView = new FrameLayout(oldView.getContext());
        newView.setId(id);
        group.removeViewAt(index);
        group.addView(newView, index, oldView.getLayoutParams());
        return newView;
    }
}
