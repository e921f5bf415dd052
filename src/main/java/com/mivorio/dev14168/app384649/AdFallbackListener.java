/*
 * Lets a network whose ad failed hand its view to the next fallback.
 */
package com.mivorio.dev14168.app384649;

import android.view.View;

public interface AdFallbackListener
{
    void resetFallbackIndex();

    void loadNextFallback(View currentAdView);
}
