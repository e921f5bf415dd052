package com.mivorio.dev14168.app384649;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class ViewHideListener implements Animation.AnimationListener {
    final WeakReference viewRef;
    final int hiddenVisibility;

    public ViewHideListener(View view) {
        this.viewRef = new WeakReference(view);
        this.hiddenVisibility = 8;
    }

    public final void onAnimationEnd(Animation animation) {
        View view = (View)this.viewRef.get();
        if (view != null) {
            view.setVisibility(this.hiddenVisibility);
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
