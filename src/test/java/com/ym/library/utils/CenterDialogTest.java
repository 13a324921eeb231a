/*
 * Shows each CenterDialog dialog on a plain Robolectric activity and drives it through its views,
 * checking dismissal, callbacks and side effects. The privacy tests pass callbacks shaped like the
 * splash screen's, so they can check the stored privacy flag, whether the host finishes and
 * whether the app would go on. Dialogs are fetched with ShadowDialog.getLatestDialog right after
 * each show call. Started links are fetched with getNextStartedActivity, which consumes each
 * intent in turn. GatedPage is a page whose finish asks first, used to check that confirming the
 * sign-out dialog doesn't ask again.
 */
package com.ym.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.ym.library.R;
import com.ym.library.net.NetUrlConfig;
import com.ym.shared.ServerTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The shared dialogs: privacy choices and links, and every other dialog's buttons. */
@RunWith(RobolectricTestRunner.class)
public class CenterDialogTest extends ServerTestBase {
    private Application app;
    private Activity activity;
    /**
     * Set only by the agree callback, so it tells whether the flow would go on.
     */
    private boolean continued;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A bare Activity is enough to host the dialogs and to observe isFinishing.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The two choices as the splash screen joins them: disagree stores true and finishes, agree stores false and goes on. */
    private Dialog showPrivacy() {
        CenterDialog.INSTANCE.showPrivacyProtocol(activity, v -> {
            SettingPreference.setPrivacyProtocol(true);
            activity.finish();
        }, v -> {
            SettingPreference.setPrivacyProtocol(false);
            continued = true;
        });
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void privacyDisagreeKeepsFlagAndFinishes() {
        // The flag already reads true before any choice is made.
        assertTrue(SettingPreference.getPrivacyProtocol());
        Dialog dialog = showPrivacy();
        dialog.findViewById(R.id.cancel_button).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertFalse(continued);
        assertTrue(SettingPreference.getPrivacyProtocol());
    }

    @Test
    public void privacyAgreeStoresFlagAndContinues() {
        Dialog dialog = showPrivacy();
        dialog.findViewById(R.id.privacy_protocol_button).performClick();

        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(continued);
        assertFalse(SettingPreference.getPrivacyProtocol());
    }

    @Test
    public void privacyLinksOpenUserAgreementAndPrivacyPages() {
        TextView desc = showPrivacy().findViewById(R.id.id_dialog_privacy_protocol_desc);
        // Exactly two clickable spans: the first opens the user agreement, the second the privacy
        // page.
        ClickableSpan[] links = ((Spanned) desc.getText()).getSpans(0, desc.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        links[0].onClick(desc);
        Intent user = shadowOf(app).getNextStartedActivity();
        // The link goes through the route with host nomal_web, the same one JumpUtils.h5Jump
        // builds, with the page URL in its extras.
        assertEquals("nomal_web", user.getData().getHost());
        assertEquals(NetUrlConfig.H5.WEB_URL_USER, user.getStringExtra("url"));
        links[1].onClick(desc);
        assertEquals(NetUrlConfig.H5.WEB_URL_PRIVACY, shadowOf(app).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void otherDialogsShowAndTheirButtonsAct() {
        CenterDialog.INSTANCE.showRule(activity);
        Dialog rule = ShadowDialog.getLatestDialog();
        rule.findViewById(R.id.tv_i_know).performClick();
        assertFalse(rule.isShowing());

        CenterDialog.INSTANCE.showMallRule(activity);
        Dialog mallRule = ShadowDialog.getLatestDialog();
        mallRule.findViewById(R.id.iv_close).performClick();
        assertFalse(mallRule.isShowing());

        // A boolean array, one slot per listener below, because Java lambdas may only capture
        // effectively final locals but can change an array's elements.
        boolean[] clicked = new boolean[3];
        // The update button runs the listener, and the separate not-update button closes the
        // dialog.
        CenterDialog.INSTANCE.showDialogUpdateVersion(activity, "v2", "fixes", true, false, v -> clicked[0] = true, null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("v2", ((TextView) update.findViewById(R.id.id_dialog_update_version_title)).getText().toString());
        update.findViewById(R.id.id_dialog_update_version_btn).performClick();
        assertTrue(clicked[0]);
        update.findViewById(R.id.id_dialog_not_update_version_btn).performClick();
        assertFalse(update.isShowing());

        // 30 coins show as +30金币; the button both runs its listener and closes the dialog.
        CenterDialog.INSTANCE.showDialogReadCoins(activity, 30, "1", v -> clicked[1] = true);
        Dialog coins = ShadowDialog.getLatestDialog();
        assertEquals("+30金币", ((TextView) coins.findViewById(R.id.id_dialog_read_coins_value)).getText().toString());
        coins.findViewById(R.id.id_dialog_read_coins_btn).performClick();
        assertTrue(clicked[1]);
        assertFalse(coins.isShowing());

        // Unlike the others, this call returns its dialog, already showing when the call returns.
        Dialog popup = CenterDialog.INSTANCE.showNewCoinsDialog(activity, 20);
        assertEquals("20", ((TextView) popup.findViewById(R.id.id_dialog_coins_num)).getText().toString());
        assertTrue(popup.isShowing());

        // This is modulecommon's CenterDialog, a different class of the same name. Its text must
        // start with the app name, and the settings button closes it.
        com.ym.modulecommon.utils.CenterDialog.INSTANCE.showPermission(activity, "x", v -> { }, v -> { });
        Dialog permission = ShadowDialog.getLatestDialog();
        String info = ((TextView) permission.findViewById(R.id.tv_info)).getText().toString();
        assertTrue(info, info.startsWith(app.getString(R.string.app_name) + "缺少必要权限"));
        permission.findViewById(R.id.btn_permission_setting).performClick();
        assertFalse(permission.isShowing());

        CenterDialog.INSTANCE.showSignOutDialog(activity, v -> clicked[2] = true);
        Dialog signOut = ShadowDialog.getLatestDialog();
        // The listener only records the click, yet the host ends up finishing, so the dialog
        // itself finishes the activity after running the listener.
        signOut.findViewById(R.id.dialog_scratch_dialog_cancel).performClick();
        assertTrue(clicked[2]);
        assertFalse(signOut.isShowing());
        assertTrue(activity.isFinishing());
    }

    /** A page that asks before leaving (as the web pages do): confirming closes it without asking again. */
    public static class GatedPage extends Activity {
        @Override
        public void finish() {
            // super.finish() skips this override; the test below checks that confirming leaves the
            // page finishing with no second dialog.
            CenterDialog.INSTANCE.showSignOutDialog(this, v -> super.finish());
        }
    }

    @Test
    public void signOutConfirmClosesGatedPageOnce() {
        GatedPage page = Robolectric.buildActivity(GatedPage.class).setup().get();
        page.finish();
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.dialog_scratch_dialog_cancel).performClick();

        assertTrue(page.isFinishing());
        assertFalse(first.isShowing());
        // The latest dialog is still the first one, so finish did not ask again.
        assertEquals(first, ShadowDialog.getLatestDialog());
    }
}
