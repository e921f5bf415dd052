package com.mivorio.dev14168.app384649;

import android.view.MotionEvent;

public abstract class GestureHandler {
    EncapsulatedOnGestureListener handler;
    public GestureHandler() {}

    public abstract boolean isEnabled();
    public abstract boolean onTouch(MotionEvent e);

}
