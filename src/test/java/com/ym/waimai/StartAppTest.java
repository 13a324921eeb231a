package com.ym.waimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ym.admodule.config.AdCache;
import com.ym.admodule.config.AdManager;
import com.ym.library.net.NetUrlConfig;
import com.ym.library.net.SplashPresenter;
import com.ym.library.ui.DebugSettingsActivity;
import com.ym.modulecommon.AppliContext;
import com.ym.modulecommon.Constant;
import com.ym.modulecommon.base.SplashResumeActivity;
import com.ym.modulecommon.net.NetConfig;
import com.ym.modulecommon.utils.SettingPreference;
import com.ym.stub.server.AdHooks;
import com.ym.stub.server.LoginHooks;
import com.ym.stub.server.StubServer;
import com.ym.waimai.activity.MainActivity;
import com.ym.waimai.activity.SplashActivity;
import com.ym.waimai.activity.WxLoginActivity;
import com.ym.waimai.application.BaseApplication;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

/** The app's start as a user meets it, through the host the README's start command runs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StartAppTest {

    /** As in a fresh process: the server stand-in is up and no state is left from another test. */
    @BeforeClass
    public static void freshProcess() throws Exception {
        System.setProperty(StubServer.PROPERTY, StubServer.get().url());
        // Clearing it makes the next Application start as a new process would, as in the
        // debug-screen test.
        AppliContext.mAppContext = null;
        // No ad slot or cached ad left by another test.
        AdHooks.SLOTS.clear();
        // The ad manager is marked uninitialised and its splash caches are emptied, so no earlier
        // ad is shown.
        AdManager.INSTANCE.setInit(false);
        AdCache.INSTANCE.getSplashCacheList().clear();
        AdCache.INSTANCE.getSplashTime().clear();
    }

    /**
     * A new host per test, so its stack, dialog and toast count start empty.
     */
    private final StartApp host = new StartApp();

    @After
    public void restoreLogin() throws Exception {
        // The real login handler is registered again, replacing any failing one a test installed
        // with on().
        new LoginHooks().register(StubServer.get());
        Constant.param.token = "";
        Constant.param.uid = "";
        // The same reset as before the class, so the next test does not depend on this one's
        // state.
        freshProcess();
    }

    private Activity top() {
        return host.stack.isEmpty() ? null : host.top().activity;
    }

    /** Lets the app run (a splash ad takes some seconds) until the given screen is on top. */
    private Activity until(Class<? extends Activity> screen) throws Exception {
        // At most 20 rounds, each of at least a second of quiet. The top screen is returned even
        // if it is the wrong one, so the caller's assertion is what fails.
        for (int i = 0; i < 20 && !screen.isInstance(top()); i++) host.settle();
        return top();
    }

    /** A run after the first: privacy answered, permissions granted, the splash ad already owed. */
    private void laterRun() {
        // The privacy flag is cleared in the library's settings, while the first-run flag is
        // cleared in the common module's settings.
        com.ym.library.utils.SettingPreference.setPrivacyProtocol(false);
        SettingPreference.setIsFirst(false);
        // Granting the splash's permissions up front means the splash makes no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SplashPresenter.Companion.getPERMISSIONS());
    }

    @Test
    public void firstRunAgreesLogsInAndOpensTheAnswerTab() throws Exception {
        host.start();
        assertTrue(top() instanceof SplashActivity);
        // On the first run the splash shows the privacy dialog before anything else.
        assertNotNull("privacy dialog", host.shownDialog);

        host.command("tap privacy_protocol_button");
        assertTrue(top() instanceof WxLoginActivity);
        // Agreeing fetches the config; the stored md5 and the URL built from the server address
        // show that the reply was applied.
        assertFalse(StubServer.get().calls("app/v1/novel/info").isEmpty());
        assertEquals("c0nf1g0001", SettingPreference.getMd5()); // the next start sends it back
        assertEquals(StubServer.get().url() + "h5/guaguaka.html", com.ym.library.Constant.Param.GUAGUAKAURL);
        // No token is stored before the login.
        assertEquals("", SettingPreference.getToken());

        List<String> logged = new ArrayList<>();
        // OkHttp logs through java.util.logging under this class's name, so a handler here
        // collects its messages during the login.
        Logger okhttp = Logger.getLogger(OkHttpClient.class.getName());
        Handler log = new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() {}
            @Override public void close() {}
        };
        okhttp.addHandler(log);
        host.command("tap id_iv_wx_login");
        // The handler is removed right after the command, so only messages from the login are
        // checked.
        okhttp.removeHandler(log);
        assertTrue(top() instanceof MainActivity);
        // A single screen means the splash and login screens finished, not just moved below the
        // main one.
        assertEquals(1, host.stack.size());
        assertFalse(SettingPreference.getToken().isEmpty());
        assertFalse("token in the log", logged.stream().anyMatch(m -> m.contains(SettingPreference.getToken())));
        // The first tab's fragment is present and its title shows before any tab is tapped.
        assertNotNull(((FragmentActivity) top()).getSupportFragmentManager().findFragmentByTag("fragment1"));
        assertTrue(host.find("answer_tv_title").isShown());

        host.command("tap home_rb_crush");
        TextView crushTab = (TextView) host.find("home_rb_crush");
        // The tapped tab takes this colour, and the first tab's fragment is no longer visible.
        assertEquals(top().getResources().getColor(R.color.color_042D27), crushTab.getCurrentTextColor());
        assertFalse(((FragmentActivity) top()).getSupportFragmentManager().findFragmentByTag("fragment1").isVisible());
        assertTrue(host.find("tv_every").isShown());
    }

    @Test
    public void laterRunWithATokenGoesFromTheSplashToTheMainScreen() throws Exception {
        laterRun();
        SettingPreference.setToken("stored-token");
        SettingPreference.setUid("42");
        host.start();
        assertTrue(top() instanceof SplashActivity);
        assertTrue(until(MainActivity.class) instanceof MainActivity);
        // Only calls to the ads endpoint with the splash slot name count as a splash ad request.
        assertTrue("splash ad", StubServer.get().calls("v4/ads").stream().anyMatch(c -> "splash".equals(c.params.get("slotName"))));
        assertEquals("42", Constant.param.uid);
        // The stored uid reaches both the common module's params and the library's value.
        assertEquals("42", com.ym.library.Constant.Utils.userId); // the uid the requests carry
    }

    @Test
    public void comingBackFromATappedSplashAdGoesOn() throws Exception {
        laterRun();
        SettingPreference.setToken("stored-token");
        host.start();
        assertTrue(top() instanceof SplashActivity);
        // The ad's page is left before the ad's own time is over.
        host.top().controller.pause().stop().restart().resume();
        assertTrue(top().isFinishing());
    }

    @Test
    public void theEnvironmentSavedOnTheDebugScreenAppliesAtTheNextStart() throws Exception {
        // The environment starts as DEV; this assertion guards that nothing saved was left by
        // another test.
        assertEquals("nothing saved", NetConfig.Environment.DEV, NetConfig.sEnvironment);
        Robolectric.buildActivity(DebugSettingsActivity.class).setup().get().findViewById(R.id.id_tv_prod).performClick();
        // The Application's onCreate is run again after clearing the context, as a fresh start
        // would.
        AppliContext.mAppContext = null; // the app opened again
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(NetConfig.Environment.PRODUCT, NetConfig.sEnvironment);
        TextView current = Robolectric.buildActivity(DebugSettingsActivity.class).setup().get().findViewById(R.id.id_tv_curry_environment);
        assertEquals("当前环境:生产环境", current.getText().toString());

        // Without the property the URLs are built for production as on a phone, and each one must
        // begin with https.
        System.clearProperty(StubServer.PROPERTY); // as on a phone, with no server stand-in
        NetConfig.setBase_Url(NetConfig.Environment.PRODUCT);
        for (String url : new String[]{NetConfig.BASE_URL, NetConfig.BASE_WEB_URL, NetConfig.BASE_NEW_URL,
                NetConfig.BASE_FEED_URL, NetConfig.BASE_AD_URL, NetConfig.URL_REPORT_BASE}) {
            assertTrue(url, url.startsWith("https://"));
        }
    }

    @Test
    public void requestsAfterTheStartCarryTheApiLevel() throws Exception {
        host.start();
        // Waits up to 250 × 20 ms = 5 s for the API level to be stored by background work before
        // agreeing.
        for (int i = 0; i < 250 && SettingPreference.getSVN().isEmpty(); i++) Thread.sleep(20); // stored in the background
        host.command("tap privacy_protocol_button");
        List<StubServer.Call> calls = StubServer.get().calls("app/v1/novel/info");
        // Only the latest config call is checked, since earlier tests may have made their own.
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), calls.get(calls.size() - 1).params.get("svn"));
    }

    @Test
    public void refusingThePrivacyTermsEndsTheApp() throws Exception {
        host.start();
        host.command("tap cancel_button");
        assertTrue(host.stack.isEmpty());
        // Refusing leaves the stack empty and the privacy flag still set.
        assertTrue(com.ym.library.utils.SettingPreference.getPrivacyProtocol());
    }

    @Test
    public void aFailedLoginSaysSoAndStays() throws Exception {
        laterRun();
        // The login endpoint answers with a failure for this test; restoreLogin registers the
        // normal handler again.
        StubServer.get().on("app/v1/auth/wxLogintest", call -> StubServer.Reply.fail("500", "server error"));
        host.start();
        assertTrue(until(WxLoginActivity.class) instanceof WxLoginActivity);
        host.command("tap id_iv_wx_login");
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof WxLoginActivity);

        host.command("back");
        // A back press on the login screen ends the app because no screen is left below it.
        assertTrue(host.stack.isEmpty());
    }

    @Test
    public void loginLinksOpenTheirPages() {
        Activity login = Robolectric.buildActivity(WxLoginActivity.class).setup().get();
        for (String[] link : new String[][]{{"id_tv_user", NetUrlConfig.H5.WEB_URL_USER}, {"id_tv_private", NetUrlConfig.H5.WEB_URL_PRIVACY}}) {
            // The main looper is advanced two seconds before each click.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            login.findViewById(login.getResources().getIdentifier(link[0], "id", login.getPackageName())).performClick();
            // Each click's started activity is taken from the queue, so the second pass reads the
            // second link's page.
            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(link[1], page.getStringExtra("url"));
            assertEquals("com.ym.library.task.activity.WebActivity",
                    login.getPackageManager().resolveActivity(page, 0).activityInfo.name);
        }
    }

    @Test
    public void mainScreenLeavesOnTheSecondBack() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().onBackPressed();
        // The first back only shows a toast; the second, right after, finishes the activity.
        assertFalse(main.get().isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        main.get().onBackPressed();
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void returningAfterMoreThanTenSecondsShowsTheSplashAd() throws Exception {
        laterRun();
        SettingPreference.setToken("stored-token");
        host.start();
        assertTrue(until(MainActivity.class) instanceof MainActivity);
        long splashAds = splashAds();
        // One second away causes no new splash ad request; eleven seconds shows the resume splash
        // and requests an ad.
        host.command("home 1");
        assertEquals("no ad after a short absence", splashAds, splashAds());
        host.command("home 11");
        assertTrue(top() instanceof SplashResumeActivity);
        assertTrue(splashAds() > splashAds);
        assertTrue(until(MainActivity.class) instanceof MainActivity);
    }

    /**
     * Counts every splash ad request the server has recorded so far, across the whole run.
     */
    private static long splashAds() throws Exception {
        return StubServer.get().calls("v4/ads").stream().filter(c -> "splash".equals(c.params.get("slotName"))).count();
    }

    @Test
    public void pushServiceGetsTheClientIdAndReportsIt() throws Exception {
        // The Application's start queued the push service first and then the intent service with a
        // client id.
        Intent push = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DemoPushService.class.getName(), push.getComponent().getClassName());
        Intent intentService = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DemoIntentService.class.getName(), intentService.getComponent().getClassName());
        assertNotNull(intentService.getStringExtra("clientid"));
        assertNotNull("registered", RuntimeEnvironment.getApplication().getPackageManager().resolveService(intentService, 0));
        int reported = StubServer.get().calls("app/v1/init-push").size();
        // The intent service is built directly, since nothing drains the started services here.
        Robolectric.buildService(DemoIntentService.class, intentService).create().startCommand(0, 1);
        // Runs the main looper for up to 5 s until a new init-push call arrives.
        for (int i = 0; i < 250 && StubServer.get().calls("app/v1/init-push").size() == reported; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The first call after the count taken above must carry the same client id.
        assertEquals(intentService.getStringExtra("clientid"), StubServer.get().calls("app/v1/init-push").get(reported).params.get("clientId"));
    }
}
