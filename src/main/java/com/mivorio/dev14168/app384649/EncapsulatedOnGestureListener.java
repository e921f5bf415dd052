package com.mivorio.dev14168.app384649;

import android.view.GestureDetector;

/**
 * The gesture callbacks that a GestureHandler wraps.
 */
public interface EncapsulatedOnGestureListener extends GestureDetector.OnGestureListener
{
}
