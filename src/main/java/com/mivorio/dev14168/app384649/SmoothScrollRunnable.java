/*
 * Animates a PullToRefreshBase header from fromY to toY over 190 ms on an accelerate-decelerate
 * curve. It reposts itself on the handler every 16 ms until it reaches toY or stop is called.
 */
package com.mivorio.dev14168.app384649;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class SmoothScrollRunnable implements Runnable 
{
    final PullToRefreshBase target;
    private final Interpolator interpolator;
    private final Handler handler;
	private boolean running;
	private long startTime;
	private final int fromY;
	private final int toY;
	private int currentY;
	
	public SmoothScrollRunnable(final PullToRefreshBase target, final Handler handler, final int fromY, final int toY) {
        this.target = target;
		this.running = true;
		this.startTime = -1;
		this.currentY = -1;
		this.handler = handler;
		this.fromY = fromY;
		this.toY = toY;
        interpolator = new AccelerateDecelerateInterpolator();
	}

	public final void stop() {
		this.running = false;
        handler.removeCallbacks(this);
	}

	public final void run() {
		final long SMOOTH_SCROLL_DURATION_MS = 190;
        long normalizedTime;
        int deltaY;
		// The first run only records the start time, so movement begins on the next frame.
		if(startTime == -1)
		{
			startTime = System.currentTimeMillis();
		} else {
			// Elapsed time in thousandths of the duration, clamped to 0–1000. Example: with fromY
			// 0 and toY -100, 95 ms in gives 500 and a curve value of 0.5, so deltaY is round(100
			// × 0.5) = 50 and currentY is -50.
			normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / SMOOTH_SCROLL_DURATION_MS;
			normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
			deltaY = Math.round((fromY - toY) * interpolator.getInterpolation(normalizedTime / 1000f));
			this.currentY = fromY - deltaY;
            target.setHeaderScroll(currentY);
		}

        // If we're not at the target Y, keep going...
        if (running && toY != currentY) {
            handler.postDelayed(this, 16);
        }
	}
}
