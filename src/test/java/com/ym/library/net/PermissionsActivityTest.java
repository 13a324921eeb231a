/*
 * PermissionsActivity is started with two permissions and taken through three outcomes: already
 * granted, refused then quit, and refused then granted from the app settings page. A refusal is
 * replayed by answering the recorded request and cycling pause and resume. After that cycle the
 * latest dialog is the missing-permission one.
 */
package com.ym.library.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.ym.library.R;
import com.ym.modulecommon.AppliContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The permission screen asks for what it is given and returns granted (0) or refused (1). */
@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {
    /**
     * With two permissions, the dialog is expected to name both.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppliContext.mAppContext = app;
    }

    /**
     * Starts the screen with PERMISSIONS in its extra and runs it through create, start and
     * resume.
     */
    private ActivityController<PermissionsActivity> start() {
        Intent intent = new Intent(app, PermissionsActivity.class)
                .putExtra(PermissionsActivity.EXTRA_PERMISSIONS, PERMISSIONS);
        return Robolectric.buildActivity(PermissionsActivity.class, intent).setup();
    }

    /** The system prompt comes back refused: the prompt closes and the missing-permission dialog shows. */
    private Dialog refuse(ActivityController<PermissionsActivity> controller) {
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        // The request must use code 0 and gets one denial per requested permission, in the order
        // they were asked.
        assertEquals(0, request.requestCode);
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The system prompt closing pauses and resumes the screen, so the dialog is looked for
        // after that cycle.
        controller.pause().resume();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void grantedPermissionsFinishWithGranted() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        PermissionsActivity activity = start().get();

        // With everything already granted, the screen asks for nothing and finishes at once with
        // PERMISSIONS_GRANTED.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(activity.isFinishing());
        assertEquals(PermissionsActivity.PERMISSIONS_GRANTED, shadowOf(activity).getResultCode());
    }

    @Test
    public void refusedPermissionsShowDialogAndQuitGivesDenied() {
        ActivityController<PermissionsActivity> controller = start();
        Dialog dialog = refuse(controller);

        assertTrue(dialog.isShowing());
        // While the dialog is up, the screen stays open.
        assertFalse(controller.get().isFinishing());
        String info = ((TextView) dialog.findViewById(R.id.tv_info)).getText().toString();
        // The dialog text names each missing permission through its string resource.
        assertTrue(info, info.contains(app.getString(R.string.permission_phone_str)));
        assertTrue(info, info.contains(app.getString(R.string.permission_fine_location_str)));

        // Quit closes the screen with PERMISSIONS_DENIED.
        dialog.findViewById(R.id.btn_permission_quit).performClick();
        assertTrue(controller.get().isFinishing());
        assertEquals(PermissionsActivity.PERMISSIONS_DENIED, shadowOf(controller.get()).getResultCode());
    }

    @Test
    public void settingsOpensAppDetailsAndGrantThereFinishesWithGranted() {
        ActivityController<PermissionsActivity> controller = start();
        Dialog dialog = refuse(controller);

        dialog.findViewById(R.id.btn_permission_setting).performClick();
        // The settings button dismisses the dialog and opens this app's details page in system
        // settings, addressed by a package: URI.
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // Leaving for settings and coming back is a pause and a resume. The permissions are
        // granted in between, and the check on resume finishes the screen with
        // PERMISSIONS_GRANTED.
        controller.pause();
        shadowOf(app).grantPermissions(PERMISSIONS);
        controller.resume();
        assertTrue(controller.get().isFinishing());
        assertEquals(PermissionsActivity.PERMISSIONS_GRANTED, shadowOf(controller.get()).getResultCode());
    }
}
