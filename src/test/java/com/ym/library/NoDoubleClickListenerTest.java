/*
 * Two debounce listeners, one from this library and one from the common module, count taps while
 * the main looper clock is moved forward by set amounts. The asserts bound each window. The
 * library listener drops a tap 1400 ms after an accepted one and passes one at 1600 ms. The common
 * listener still drops a tap at 1600 ms and passes one at 2100 ms.
 */
package com.ym.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The tap debounce: a tap inside the window after an accepted one is dropped, one after it passes. */
@RunWith(RobolectricTestRunner.class)
public class NoDoubleClickListenerTest {
    /**
     * Slot 0 counts the library listener's taps and slot 1 the common one's; an array field lets
     * the anonymous listeners add to it.
     */
    private final int[] taps = new int[2];

    private static void waitMs(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void quickSecondTapIsDroppedAndLaterTapPasses() {
        View library = new View(RuntimeEnvironment.getApplication());
        library.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                taps[0]++;
            }
        });
        View common = new View(RuntimeEnvironment.getApplication());
        common.setOnClickListener(new com.ym.modulecommon.base.NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                taps[1]++;
            }
        });

        waitMs(3000);
        library.performClick();
        common.performClick();
        assertEquals(1, taps[0]);
        assertEquals(1, taps[1]);

        waitMs(1400);
        library.performClick();
        common.performClick();
        assertEquals(1, taps[0]);
        assertEquals(1, taps[1]);

        waitMs(200);
        library.performClick();
        common.performClick();
        assertEquals(2, taps[0]);
        assertEquals(1, taps[1]);

        waitMs(500);
        common.performClick();
        assertEquals(2, taps[1]);
    }
}
