/*
 * Covers the sliding panel's hide animation and how it keeps its state across a save and restore,
 * the animation listener that hides a view, and two stream wrappers that must still skip when the
 * wrapped stream's skip does nothing. The panel state is pushed through a real Parcel and read
 * back with the panel's class loader, so the saved state must survive being written out and
 * rebuilt, not just handed over as the same object. The stream check runs each wrapper over a
 * ten-byte stream whose skip always returns 0.
 */
package com.mivorio.dev14168.app384649;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.InputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

    @Test
    public void hiddenPanelGoesAwayAndStaysHiddenAcrossSaveAndRestore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlidingPanel panel = new SlidingPanel(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(panel, 100, 100);

        panel.hide();
        // hide() animates. Advancing the main looper clock by one second lets the animation finish
        // and its end listener set GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panel.getVisibility());

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(panel.onSaveInstanceState(), 0);
        // The position has to be rewound before reading, or readParcelable would start past the
        // data just written.
        parcel.setDataPosition(0);
        Parcelable state = parcel.readParcelable(SlidingPanel.class.getClassLoader());
        SlidingPanel restored = new SlidingPanel(activity);
        // A fresh panel with no hide() call of its own must still come back GONE, so visibility is
        // taken from the saved state.
        restored.onRestoreInstanceState(state);
        assertEquals(View.GONE, restored.getVisibility());

        restored.show();
        assertEquals(View.VISIBLE, restored.getVisibility());
    }

    @Test
    public void viewHideListenerHidesItsViewAtTheEnd() {
        View view = new View(Robolectric.buildActivity(Activity.class).get());
        // onAnimationEnd gets null here, so the listener must not use its Animation argument.
        new ViewHideListener(view).onAnimationEnd(null);
        assertEquals(View.GONE, view.getVisibility());
    }

    /** A stream whose skip always stalls, as some network streams' do. */
    private static InputStream stalling(int length) {
        return new FilterInputStream(new ByteArrayInputStream(new byte[length])) {
            @Override
            public long skip(long n) {
                // Always returning 0 means the wrappers can only move forward by reading bytes.
                return 0;
            }
        };
    }

    @Test
    public void skippingStreamsReadPastAStalledSkipAndStopAtTheEnd() throws Exception {
        InputStream skipFully = new SkipFullyInputStream(stalling(10));
        assertEquals(4, skipFully.skip(4));
        // Only 6 of the 10 bytes are left after the first skip of 4, so a request for 20 returns 6
        // rather than 20 or 0.
        assertEquals(6, skipFully.skip(20));
        // -1 shows the skips really used up the stream rather than only counting.
        assertEquals(-1, skipFully.read());

        InputStream forceSkip = new ForceSkipInputStream(stalling(10));
        assertEquals(4, forceSkip.skip(4));
        assertEquals(6, forceSkip.skip(20));
        assertEquals(-1, forceSkip.read());
    }
}
