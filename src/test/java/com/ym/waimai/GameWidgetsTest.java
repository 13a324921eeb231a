/*
 * Robolectric tests that drive the game screens' flying stars, toasts, close countdown, share
 * click and video-count helper on a plain Activity. Main-looper time is moved forward by hand
 * through idle, so animations and delayed tasks run in virtual time. setUp sets the shared
 * application context again and builds a fresh activity, and each test attaches its views to that
 * activity. The video-count test writes Constant's static counters and sets them back to zero at
 * its end.
 */
package com.ym.waimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ym.admodule.widget.ZXRenderingConfig;
import com.ym.admodule.widget.ZXSelfRenderingView;
import com.ym.library.Constant;
import com.ym.library.utils.Utils;
import com.ym.modulecommon.AppliContext;
import com.ym.waimai.utils.CenterDialog;
import com.ym.waimai.utils.DialogCloseUtils;
import com.ym.waimai.utils.InviteShareWeixinClick;
import com.ym.waimai.utils.ToastUtils;
import com.ym.waimai.utils.VideoNumberUtils;
import com.ym.waimai.widget.FavorStar2Layout;
import com.ym.waimai.widget.FavorStarLayout;
import com.ym.waimai.widget.HorseView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The game screens' widgets and small helpers, each through its own entry point. */
@RunWith(RobolectricTestRunner.class)
public class GameWidgetsTest {
    private Activity activity;

    @Before
    public void setUp() {
        // Cleared before init, so this test's application is set rather than one carried over from
        // an earlier test.
        AppliContext.mAppContext = null;
        AppliContext.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Moves Robolectric's main looper forward by this many virtual milliseconds, running every
     * posted task and animation frame that falls due.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void starsFlyToTheTargetAndLand() {
        // Both star layouts go through the same steps; each is cast to its own class because
        // playFlyStar is called on the concrete type.
        for (RelativeLayout stars : new RelativeLayout[]{new FavorStarLayout(activity, null), new FavorStar2Layout(activity, null)}) {
            FrameLayout root = new FrameLayout(activity);
            View from = new View(activity);
            View target = new View(activity);
            root.addView(stars, new FrameLayout.LayoutParams(-1, -1));
            root.addView(from, new FrameLayout.LayoutParams(50, 50));
            root.addView(target, new FrameLayout.LayoutParams(50, 50));
            activity.setContentView(root);
            // Lets the first layout pass run, so from and target have positions before the flight
            // is worked out.
            idle(100);
            if (stars instanceof FavorStarLayout) ((FavorStarLayout) stars).playFlyStar(from, target);
            else ((FavorStar2Layout) stars).playFlyStar(from, target);
            // Just after the call at least five star views exist; after four more virtual seconds
            // every one has been removed.
            assertTrue(stars.getChildCount() >= 5);
            idle(4000);
            assertEquals(0, stars.getChildCount());
        }
    }

    @Test
    public void starsLandFromALowLayout() {
        FrameLayout root = new FrameLayout(activity);
        FavorStar2Layout stars = new FavorStar2Layout(activity, null);
        View from = new View(activity);
        root.addView(stars, new FrameLayout.LayoutParams(-1, 100));
        root.addView(from, new FrameLayout.LayoutParams(50, 50));
        activity.setContentView(root);
        idle(100);
        // The same view is source and target inside a layout only 100 px tall; the stars must
        // still land and be removed.
        stars.playFlyStar(from, from);
        idle(4000);
        assertEquals(0, stars.getChildCount());
    }

    @Test
    public void redPackToastShowsTheAmount() {
        // The amount is passed already formatted, and the toast's custom view puts it after a
        // fixed prefix.
        ToastUtils.INSTANCE.showRedpack("0.3元");
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv);
        assertEquals("恭喜获得红包0.3元", text.getText().toString());
    }

    @Test
    public void marqueeLightsAndSelfRenderedAdInflate() {
        // Only construction is checked: building the view must not throw.
        new HorseView(activity);
        ZXSelfRenderingView ad = new ZXSelfRenderingView(activity);
        // The title size is taken in sp and turned into pixels by scaledDensity, so 20 sp at a
        // scaledDensity of 2 gives 40.0 px.
        ad.setConfig(ZXRenderingConfig.INSTANCE.setTitleSize(20));
        TextView title = ad.findViewById(com.ym.admodule.R.id.zx_tv_title);
        assertEquals(20 * activity.getResources().getDisplayMetrics().scaledDensity, title.getTextSize(), 0.01);
    }

    @Test
    public void closeIconShowsAfterThreeSeconds() {
        TextView count = new TextView(activity);
        ImageView close = new ImageView(activity);
        // The count starts at 3. After 1.1 s it reads 2, and by 3.6 s the count is hidden and the
        // close icon shown.
        DialogCloseUtils.INSTANCE.setTimes(count, close);
        assertEquals(View.GONE, close.getVisibility());
        idle(1100);
        assertEquals("2", count.getText().toString());
        idle(2500);
        assertEquals(View.GONE, count.getVisibility());
        assertEquals(View.VISIBLE, close.getVisibility());
    }

    @Test
    public void inviteShareSendsThePictureAndCentresIt() {
        RelativeLayout parent = new RelativeLayout(activity);
        View picture = new View(activity);
        parent.addView(picture, new RelativeLayout.LayoutParams(200, 300));
        activity.setContentView(parent);
        idle(100);
        // The share click reads the picture from CenterDialog's shared field, so the field is set
        // before the click.
        CenterDialog.INSTANCE.setId_rl_share_image(picture);
        new InviteShareWeixinClick(activity).onClick(picture);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // After sharing, the picture's top margin is 110 dp, converted by the same dip2px the app
        // uses.
        assertEquals(Utils.dip2px(110), ((RelativeLayout.LayoutParams) picture.getLayoutParams()).topMargin);
    }

    @Test
    public void videoCountToastTellsWhatIsLeftUntilTheTarget() {
        // With a target of 2 and none watched, the first call reports one video left. The second
        // call reaches the target and shows no toast, so only one toast exists.
        Constant.videoCount = 2;
        Constant.videoNumber = 0;
        VideoNumberUtils.INSTANCE.setVideoNumber();
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv);
        assertEquals("再观看1个视频即可完成今日打卡", text.getText().toString());
        VideoNumberUtils.INSTANCE.setVideoNumber();
        assertEquals(1, ShadowToast.shownToastCount());
        // Sets the shared static counters back for the tests that follow.
        Constant.videoCount = 0;
        Constant.videoNumber = 0;
    }
}
