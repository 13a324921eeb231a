/*
 * Runs the app inside Robolectric as a scripted phone: main runs this class through JUnit, and its
 * single test starts the app, then turns each line of standard input into a command. A stack of
 * Screen records keeps the started activities in order. Every entry point ends in settle, which
 * advances the main looper in real time and calls step. step takes the activities, services,
 * finished screens, permission requests, dialogs and toasts the app produced and applies them to
 * that stack. The shared fields (stack, shownDialog, the toast count) are what find, content and
 * screen read afterwards.
 */
package com.ym.waimai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ym.stub.server.StubServer;
import com.ym.waimai.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's host, as a phone would be: starts the server stand-in and points the app at it, creates the app's
 * Application, launches the manifest's launcher activity and follows the activities and services the app starts.
 * Then it reads commands from standard input, one a line:
 * open <waimai://link>, tap <view id> [n], type <view id> <text>, back, home <seconds>, screen (prints the top
 * activity or dialog and saves it as a PNG under target/screens).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) throws Exception {
        System.out.println("server: " + StubServer.get().url());
        // Running through JUnitCore lets RobolectricTestRunner set up the Android environment that
        // the run test needs; main cannot create it directly.
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure f : result.getFailures()) System.out.println(f.getTrace());
        // The exit status is 0 only when the run test finished without failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** One activity of the back stack and what started it. */
    static class Screen {
        /**
         * Drives this activity's lifecycle; launch, step and home move it between pause, stop,
         * restart, resume and destroy.
         */
        final ActivityController<? extends Activity> controller;
        final Activity activity;
        /**
         * Is -1 when no result is expected; step delivers a result only when this is 0 or more.
         */
        final int requestCode;
        /**
         * The screen that was on top when this one was launched, or null for the first; it
         * receives the result only while it is still on the stack.
         */
        final Screen parent;

        Screen(ActivityController<? extends Activity> controller, int requestCode, Screen parent) {
            this.controller = controller;
            this.activity = controller.get();
            this.requestCode = requestCode;
            this.parent = parent;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The back stack, ordered from the bottom to the top; the last entry is what top returns and
     * what the user sees.
     */
    final List<Screen> stack = new ArrayList<>();
    private final List<Service> services = new ArrayList<>();
    /**
     * The last permission request that was answered, so the same request is not answered again on
     * every later step.
     */
    private ShadowActivity.PermissionsRequest handledRequest;
    /**
     * The dialog of the top activity that is showing, as last found by step; content, back and
     * screen use it before the activity.
     */
    Dialog shownDialog;
    /**
     * How many toasts have been reported so far; a higher shown count means at least one new
     * toast.
     */
    private int toasts;
    /**
     * The running number for screenshot file names, so the first is 001-.
     */
    private int shots;

    @Test
    public void run() throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Reading stops at end of input, which ends the test and so main.
        for (String line; (line = in.readLine()) != null; ) command(line);
    }

    /** Launches the app with its task in front, as the phone's launcher does. */
    void start() throws Exception {
        // The task list is set before launching, so app code that checks whether it is in front
        // sees its own package.
        front(app.getPackageName());
        // The request code -1 marks the launcher activity as one that returns no result.
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        settle();
    }

    /** Puts the task of the given package in front, as the phone's task list says. */
    private void front(String packageName) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The class name is left empty; only the package is given to anyone who reads the task.
        task.topActivity = task.baseActivity = new ComponentName(packageName, "");
        // Replaces the shadow's running tasks with this single entry, so a later call replaces it
        // again.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** The phone's home key: the app goes to the background, the time passes, and the app comes back to the front. */
    private void home(int seconds) throws Exception {
        // With no screen there is no activity to pause, so nothing happens.
        if (stack.isEmpty()) return;
        Screen s = top();
        // The steps follow a real home press: pause, then the launcher in front, then stop.
        s.controller.pause();
        front("com.android.launcher");
        s.controller.stop();
        // The long multiplication keeps large second counts from overflowing int.
        Thread.sleep(seconds * 1000L); // the app reads the wall clock
        // The main looper's clock is advanced by the same span, so scheduled app tasks run as if
        // the time had passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        front(app.getPackageName());
        // restart() is followed by resume(), which also runs onStart, as an activity does when it
        // comes back from stopped.
        s.controller.restart().resume();
    }

    /** Does what one command line asks, then lets the app run until it is quiet. */
    void command(String line) throws Exception {
        // The limit of 3 keeps spaces in the last field, so "type name hello world" gives p =
        // {"type", "name", "hello world"}.
        String[] p = line.trim().split("\\s+", 3);
        // A blank line gives p[0] empty and returns before settle, so the app does not run.
        if (p[0].isEmpty()) return;
        System.out.println("> " + line.trim());
        if (p[0].equals("open") && p.length > 1) {
            // The NEW_TASK flag matches a link opened from outside the app; a link whose scheme
            // has no activity is only reported by launch.
            launch(new Intent(Intent.ACTION_VIEW, Uri.parse(p[1])).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1);
        } else if (p[0].equals("tap") && p.length > 1) {
            // A missing or non-numeric count means 1, so "tap item" and "tap item x" both tap the
            // first match.
            View v = find(p[1], p.length > 2 && p[2].matches("\\d+") ? Integer.parseInt(p[2]) : 1);
            if (v != null) v.performClick();
        } else if (p[0].equals("type") && p.length > 1) {
            View v = find(p[1]);
            // A missing text clears the field; setText changes the view's text without simulating
            // key presses.
            if (v instanceof TextView) ((TextView) v).setText(p.length > 2 ? p[2] : "");
            else if (v != null) System.out.println("(" + p[1] + " takes no text)");
        } else if (p[0].equals("back")) {
            // A showing dialog takes the back press before the activity, as on a device.
            if (shownDialog != null) shownDialog.onBackPressed();
            else if (!stack.isEmpty()) top().activity.onBackPressed();
        } else if (p[0].equals("home") && p.length > 1 && p[1].matches("\\d+")) {
            home(Integer.parseInt(p[1]));
        } else if (p[0].equals("screen")) {
            screen();
        } else {
            System.out.println("(commands: open <link>, tap <id> [n], type <id> <text>, back, home <seconds>, screen)");
        }
        // Every command except a blank line ends with settle, so the following command sees the
        // app at rest.
        settle();
    }

    Screen top() {
        // Throws when the stack is empty, so each caller checks isEmpty first.
        return stack.get(stack.size() - 1);
    }

    /** Starts the activity an Intent resolves to, above the current one. */
    void launch(Intent intent, int requestCode) {
        // Resolution counts only activities with the DEFAULT category. An explicit component on
        // the Intent is used even when resolution finds something else.
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : info != null ? info.activityInfo.name : null;
        if (name == null) {
            System.out.println("(no activity for " + intent + ")");
            return;
        }
        Class<? extends Activity> type;
        try {
            // asSubclass throws ClassCastException when the name is not an Activity; only a
            // missing class is caught.
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("(" + name + " is not in this build)");
            return;
        }
        Screen below = stack.isEmpty() ? null : top();
        // The old top pauses before the new one is set up, and it stops after, following Android's
        // order.
        if (below != null) below.controller.pause();
        // setup() runs create, start, postCreate, resume and visible on the new activity.
        stack.add(new Screen(Robolectric.buildActivity(type, intent).setup(), requestCode, below));
        // An activity that finished during the new one's start is not stopped here; step destroys
        // it instead.
        if (below != null && !below.activity.isFinishing()) below.controller.stop();
    }

    /** Runs the app until it has been quiet for a second: activities, results, services, permissions. */
    void settle() throws Exception {
        // quietSince moves forward on every change, and last marks the end of the span the looper
        // has already been advanced.
        long quietSince = System.currentTimeMillis();
        long last = quietSince;
        // Loops until 1000 ms pass with no change: a change at 300 ms keeps it running until at
        // least 1300 ms.
        while (System.currentTimeMillis() - quietSince < 1000) {
            Thread.sleep(20);
            long now = System.currentTimeMillis();
            // The looper advances by the real time since the last pass, so app timers run at
            // roughly wall-clock speed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            // Background io work counts as activity as well, so a pending response does not end
            // the wait early.
            if (step() || busy()) quietSince = System.currentTimeMillis();
        }
        if (stack.isEmpty()) System.out.println("(the app has ended)");
    }

    /**
     * Applies one round of what the app asked for, in a fixed order, and reports whether anything
     * changed.
     */
    private boolean step() {
        boolean changed = false;
        ShadowActivity.IntentForResult started;
        // Each started activity is launched in turn, including ones started without a result,
        // which come with a negative request code.
        while ((started = shadowOf(app).getNextStartedActivityForResult()) != null) {
            // The system's permission prompt: answered below, from the request the activity made.
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.intent.getAction())) continue;
            launch(started.intent, started.requestCode);
            changed = true;
        }
        // The queue is emptied after the loop, so the plain started-activity list does not launch
        // the same ones again.
        shadowOf(app).clearNextStartedActivities();
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                // The start id counts services across the whole run, so the first service gets 1.
                services.add(Robolectric.buildService(type, service).create().startCommand(0, services.size() + 1).get());
            } catch (ClassNotFoundException e) {
                System.out.println("(service " + service.getComponent() + " is not in this build)");
            }
            changed = true;
        }
        // The scan runs from the top down, so removing index i does not shift the entries still to
        // check.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen s = stack.get(i);
            if (!s.activity.isFinishing()) continue;
            // Only the top screen was resumed, so only it needs the pause, result and hand-over
            // below.
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            if (wasTop) {
                s.controller.pause();
                // The result goes to the parent only when a result was requested and the parent
                // has not been removed already.
                if (s.requestCode >= 0 && stack.contains(s.parent)) {
                    ShadowActivity result = shadowOf(s.activity);
                    shadowOf(s.parent.activity).callOnActivityResult(s.requestCode, result.getResultCode(), result.getResultIntent());
                }
                // The screen underneath resumes before the finished one stops, following Android's
                // order.
                if (!stack.isEmpty()) top().controller.restart().resume();
                s.controller.stop();
            }
            s.controller.destroy();
            changed = true;
        }
        if (!stack.isEmpty()) {
            ShadowActivity.PermissionsRequest request = shadowOf(top().activity).getLastRequestedPermission();
            // Only a new request from the top activity is answered, and each one only once.
            if (request != null && request != handledRequest) {
                handledRequest = request;
                shadowOf(app).grantPermissions(request.requestedPermissions);
                // The array is all zeros, which is PERMISSION_GRANTED, so every requested
                // permission is reported as allowed.
                int[] granted = new int[request.requestedPermissions.length];
                System.out.println("(system: allowed " + String.join(", ", request.requestedPermissions) + ")");
                top().activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
                changed = true;
            }
        }
        Dialog dialog = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            // When several match, the last one in the shown list wins; a dialog of a lower
            // activity is ignored.
            if (d.isShowing() && !stack.isEmpty() && c == top().activity) dialog = d;
        }
        if (dialog != shownDialog) {
            shownDialog = dialog;
            changed = true;
        }
        // Only the latest toast's text is printed, even if more than one appeared since the last
        // pass.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("(toast: " + ShadowToast.getTextOfLatestToast() + ")");
            changed = true;
        }
        return changed;
    }

    /** Whether a request of the app is still under way on its io threads. */
    private static boolean busy() {
        // A thread whose name starts with this prefix and is RUNNABLE counts as an unfinished
        // request; a waiting thread does not.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("RxCachedThreadScheduler") && t.getState() == Thread.State.RUNNABLE) return true;
        }
        return false;
    }

    /**
     * The root that find and print search: the dialog's content if a dialog is showing, else the
     * top activity's, else null.
     */
    private View content() {
        if (shownDialog != null) return shownDialog.findViewById(android.R.id.content);
        return stack.isEmpty() ? null : top().activity.findViewById(android.R.id.content);
    }

    View find(String idName) {
        return find(idName, 1);
    }

    /** The n-th shown view (from 1) with that id name, in the order of the screen's view tree. */
    View find(String idName, int n) {
        // getIdentifier gives 0 for an unknown name, and then no view is collected.
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<View> shown = new ArrayList<>();
        if (id != 0) collect(content(), id, shown);
        // For n below 1, or fewer than n matches, it prints a notice and returns null; the notice
        // shows n only above 1.
        if (n < 1 || shown.size() < n) {
            System.out.println("(no view " + idName + (n > 1 ? " " + n : "") + " on the screen)");
            return null;
        }
        return shown.get(n - 1);
    }

    private static void collect(View v, int id, List<View> into) {
        // isShown is false when the view or any ancestor is hidden, so a whole hidden subtree is
        // skipped.
        if (v == null || !v.isShown()) return;
        // The view is checked before its children, so matches come out in depth-first pre-order.
        if (v.getId() == id) into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, into);
        }
    }

    private void screen() throws Exception {
        if (stack.isEmpty()) {
            System.out.println("(no screen)");
            return;
        }
        // A showing dialog is marked in the heading, but the file name still uses the activity's
        // name only.
        String name = top().activity.getClass().getSimpleName() + (shownDialog != null ? " / dialog" : "");
        System.out.println("== " + name);
        print(content(), "  ");
        View decor = top().activity.getWindow().getDecorView();
        // Each size is at least 1, because a view that has not been laid out yet can report 0, and
        // createBitmap needs positive sizes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (shownDialog != null) {
            View d = shownDialog.getWindow().getDecorView();
            // The activity's picture is darkened with black at alpha 120 before the dialog is
            // drawn centered over it.
            canvas.drawColor(Color.argb(120, 0, 0, 0));
            canvas.translate((bitmap.getWidth() - d.getWidth()) / 2f, (bitmap.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        // The names carry a counter, so "screen" on MainActivity twice gives 001-MainActivity.png
        // and 002-MainActivity.png.
        File file = new File("target/screens", String.format("%03d-%s.png", ++shots, top().activity.getClass().getSimpleName()));
        // The folder is made on first use; the path is relative to the working directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved " + file.getPath() + ")");
    }

    /** Each shown view with an id or a text: its id name and text. */
    private void print(View v, String indent) {
        if (v == null || !v.isShown()) return;
        // The content root's own id is not printed; an id without a resource name becomes null
        // through name().
        String id = v.getId() != View.NO_ID && v.getId() != android.R.id.content ? name(v.getId()) : null;
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        boolean hasText = text != null && text.length() > 0;
        if (id != null || hasText) {
            // A view with text but no id name prints as "-" before its text.
            System.out.println(indent + (id != null ? id : "-") + (hasText ? " \"" + text + "\"" : ""));
        }
        if (v instanceof ViewGroup) {
            // Children are printed at the same indent as their parent, so the output lists the
            // views in order without nesting.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent);
        }
    }

    private String name(int id) {
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
