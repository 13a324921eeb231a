/*
 * Base class for the app's screens that fixes the creation order and reports page visibility.
 * onCreate locks portrait, keeps the screen on, registers with the RxBus, then calls before(),
 * sets the layout if layoutID() is non-zero, and runs init(Bundle), init() and data() in that
 * order. onResume and onPause send page_status events and MobclickAgent calls; onDestroy
 * unregisters from the bus. Utility methods handle brightness, the soft keyboard and hiding system
 * bars, and getResources pins text scale to defaults.
 */
package com.ym.library.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.NavigationBarType;
import com.gyf.immersionbar.OnNavigationBarListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.ym.library.R;
import com.ym.library.module.ReportEntity;
import com.ym.library.rxbus.RxBusUtil;
import com.ym.library.utils.EventUtils;
import com.ym.library.utils.Utils;
import com.ym.modulecommon.Constant;
import com.ym.modulecommon.utils.StatusBarUtil;

public abstract class BaseActivity extends RxAppCompatActivity {
    //设置是否需要隐藏底部导航栏，默认是false
    protected boolean mIsNeedGoneNavigationBar = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Some windows reject a fixed orientation by throwing, so the request is wrapped and
            // any exception ignored.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception ignored) {
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Paired with the unregister in onDestroy; without it the bus would keep a reference to a
        // destroyed activity.
        RxBusUtil.getDefault().register(this);

        before();
        // Returning 0 from layoutID skips setContentView, for subclasses that build or set their
        // content themselves.
        if (layoutID() != 0) setContentView(layoutID());
        init(savedInstanceState);
        init();
        data();
    }


    //必须最先执行
    public void before() {
        // Calls the overridden getResources below, so the font-scale reset applies before any
        // layout is inflated.
        StatusBarUtil.transportStatus(this, getResources().getColor(R.color.transparent));
    }

    /**
     * onCreate never calls this; a subclass that wants the ImmersionBar setup must call it itself.
     */
    protected void after() {
        ImmersionBar.with(this)
                .setOnNavigationBarListener(new OnNavigationBarListener() {
                    @Override
                    public void onNavigationBarChange(boolean showNavigationBar, NavigationBarType type) {
                    }
                }).init();
    }

    public void init(Bundle savedInstanceState) {
    }

    public abstract void init();

    public void data() {
    }

    public abstract int layoutID();

    public abstract String className();

    public abstract Activity activity();

    protected void setNeedGoneNavigationBar(boolean need) {
    }

    public void openActivity(Class clz) {
        openActivity(clz, null);
    }

    public void openActivity(Class clz, Bundle bundle) {
        Intent i = new Intent(this, clz);
        if (bundle != null)
            i.putExtras(bundle);
        startActivity(i);
    }

    //改变app的亮度
    public void changeAppBrightness(Context context, int brightness) {
        // The context must be an Activity, since it is cast to reach the window.
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // -1 hands brightness back to the system setting instead of overriding it.
        if (brightness == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            Log.d("glc", "brightness:" + brightness);
            // Values of 0 or below become 1, so the window is never set fully dark: 0 gives 1/255
            // ≈ 0.004, and 128 gives 128/255 ≈ 0.502.
            if (brightness <= 0) {
                brightness = 1;
            }
            lp.screenBrightness = brightness / 255f;
        }
        window.setAttributes(lp);
    }

    //获取app当前的亮度
    public int getAppBrightness() {
        int brightnessValue = 0;
        try {
            // Reads the system-wide brightness setting, not this window's override; if the setting
            // is missing the method returns 0.
            brightnessValue = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return brightnessValue;
    }

    //隐藏软键盘
    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            // getCurrentFocus() returns null when no view has focus; the resulting exception is
            // caught and printed instead of crashing.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showKeyBoard(View editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //显示软键盘
        try {
            imm.showSoftInput(editText, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideNavigationBar() {
        // Below Jelly Bean nothing is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                View decorView = getWindow().getDecorView();
                // On Lollipop and newer, content is laid out behind both bars and immersive sticky
                // mode lets bars reappear briefly on a swipe and then hide again.
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(uiOptions);
            } else {
                View decorView = getWindow().getDecorView();
                // Between Jelly Bean and Lollipop only the status bar is hidden; the navigation
                // bar stays visible.
                int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
                decorView.setSystemUiVisibility(uiOptions);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each report runs only when its subclass hook returns non-null, so a subclass returning
        // null from className() sends no page_status event.
        if (this.activity() != null) {
            MobclickAgent.onResume(this.activity());
        }
        if (this.className() != null) {
            ReportEntity re = new ReportEntity(Constant.param.ReportSessionId, this.className(), "onResume");
            EventUtils.INSTANCE.onEvent("page_status", Utils.obj2Str(re));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reporting runs in reverse order to onResume, with the page event first and the analytics
        // pause second.
        if (this.className() != null) {
            ReportEntity re = new ReportEntity(Constant.param.ReportSessionId, this.className(), "onPause");
            EventUtils.INSTANCE.onEvent("page_status", Utils.obj2Str(re));
        }
        if (this.activity() != null) {
            MobclickAgent.onPause(this.activity());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBusUtil.getDefault().unregister(this);
    }

    /**禁止修改文字大小*/
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A fresh Configuration with setToDefaults has fontScale 1, so the user's system font size
        // never enlarges text; this runs on every getResources call.
        Configuration config=new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics() );
        return res;
    }
}
