/*
 * A minimal BaseActivity subclass records each set-up hook as it runs. The test checks the hook
 * order, the window settings the base applies, and the page_status events that reach the stub
 * server on resume and pause.
 */
package com.ym.library.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ym.library.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ym.shared.ServerTestBase;
import com.ym.stub.server.EventHooks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The base of every screen: set-up order, layout before init, window flags, and the page events on resume and pause. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest extends ServerTestBase {

    /**
     * Screen overrides the base's hooks only to record them, and supplies its own layout and page
     * name.
     */
    public static class Screen extends BaseActivity {
        final List<String> steps = new ArrayList<>();

        @Override
        public void before() {
            // super.before() runs first, so the base's own before-step still happens.
            super.before();
            steps.add("before");
        }

        @Override
        public void init() {
            // Records how many children the content view holds at init; a count of 1 shows the
            // layout is already set.
            steps.add("init:" + ((ViewGroup) findViewById(android.R.id.content)).getChildCount());
        }

        @Override
        public void data() {
            steps.add("data");
        }

        @Override
        public int layoutID() {
            return R.layout.activity_splash;
        }

        @Override
        public String className() {
            return "Screen";
        }

        @Override
        public Activity activity() {
            return this;
        }
    }

    @Test
    public void createSetsUpScreenInOrderAndReportsResumeAndPause() throws InterruptedException {
        // setup() runs create, start and resume, so the resume event has already been sent.
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();

        assertEquals(List.of("before", "init:1", "data"), screen.steps);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertNotEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A status bar colour of 0 is fully transparent.
        assertEquals(0, screen.getWindow().getStatusBarColor());
        // Pausing makes the base send its onPause event; both events are then polled for, since
        // the server may receive them later.
        controller.pause();
        awaitPageStatus("onResume");
        awaitPageStatus("onPause");
        controller.stop().destroy();
    }

    /** The page_status event the screen sends, as the server received it. */
    private static void awaitPageStatus(String status) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            for (JsonObject event : EventHooks.EVENTS) {
                if (event.get("action").getAsString().equals("page_status")) {
                    // The event's value is itself a JSON string, so it is parsed again to read
                    // page and status.
                    JsonObject value = new JsonParser().parse(event.get("value").getAsString()).getAsJsonObject();
                    // page must equal the name that className() returns.
                    if (value.get("page").getAsString().equals("Screen") && value.get("status").getAsString().equals(status)) return;
                }
            }
            Thread.sleep(20);
        }
        fail("no page_status " + status);
    }
}
