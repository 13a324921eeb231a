/*
 * Base for fragments built on RxFragment. onCreateView runs before(), inflates layoutID() once
 * into fragmentView, then calls after(). onActivityCreated then marks the fragment initial and
 * calls init and data. setUserVisibleHint and onHiddenChanged both update isVisible and route to
 * onVisible, which calls lazyLoad, or to onInvisible. onResume and onPause send a page_status
 * event tagged with className() and Constant.param.ReportSessionId. The remaining helpers start
 * activities and show toasts, snackbars and a status bar color.
 */
package com.ym.modulecommon.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.ym.modulecommon.Constant;
import com.ym.modulecommon.module.ReportEntity;
import com.ym.modulecommon.utils.Event2Utils;
import com.ym.library.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Properties;

/**
 * 普通Fragment 支持RxJava
 */
public abstract class BaseFragment extends RxFragment {

    /**
     * Kept after onDestroyView, so a recreated view reuses this instance instead of inflating
     * again.
     */
    public View fragmentView;
    /**
     * Set true in onActivityCreated and never reset in this class.
     */
    protected boolean isInitial = false;
    protected boolean isVisible = false;

    public Activity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public abstract void init(View view);

    public abstract String className();


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        before();
        if (fragmentView == null) {
            // When layoutID() is 0 or negative, nothing is inflated. onCreateView then returns
            // null, and after and init receive null.
            if (layoutID() > 0) {
                // attachToRoot is false because the fragment manager adds the returned view
                // itself.
                fragmentView = inflater.inflate(layoutID(), container, false);
            }
        }
        after(fragmentView);
        return fragmentView;

    }

    public void data() {

    }


    public abstract int layoutID();

    protected void before() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fixed order: the flag is set first, then init gets the view, then data loads.
        isInitial = true;
        init(fragmentView);
        data();
    }

    protected void after(View view) {
        // mActivity stays null until the first onCreateView has run.
        mActivity = getActivity();
    }

    /**
     * 销毁view 时配合onDestoryView
     */
    public void destoryView() {
        // onDestroyView below does not call this, so a subclass must call it itself.
        Utils.destory(fragmentView);
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        // The fragment must be attached, because the explicit intent is built from getActivity().
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void openActivity(String nextAction) {
        openActivity(nextAction, null);
    }

    protected void openActivity(String nextAction, Bundle bundle) {
        // This builds an implicit intent by action name. Android throws ActivityNotFoundException
        // if no activity handles the action.
        Intent intent = new Intent(nextAction);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showToast(String content) {
        FragmentActivity activity = getActivity();
        // When the fragment is detached, the toast is silently dropped.
        if (activity != null) {
            Utils.showToast(activity, content);
        }
    }

    public void showSnake(View view, String text) {
        Snackbar.make(view, text, Snackbar.LENGTH_LONG).show();
    }

    public void showSnake(View view, String text, String button, View.OnClickListener onClickListener) {
        Snackbar.make(view, text, Snackbar.LENGTH_LONG).setAction(button, onClickListener).show();
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void showSnackbar(@NonNull String content) {
        // An empty label with a null listener makes Snackbar hide its action button, so only the
        // text shows.
        showSnackbar(content, "", null);
    }

    /**
     * Below API 23 nothing is shown. The Snackbar is anchored to this page's view.
     */
    public void showSnackbar(@NonNull String content, String label, View.OnClickListener listener) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This uses getView(), which is the view returned by onCreateView.
            showSnackbar(getView(), content, label, listener);
        }
    }

    public void showSnackbar(View view, @NonNull String content, String label, View.OnClickListener listener) {
        Snackbar.make(view, content, Snackbar.LENGTH_LONG).setAction(label, listener).show();
    }


    /**
     * @return 视频进程在不在
     */
    protected boolean hasLiveProcess() {
        // Any process name containing ":live" counts; for example, a "<package>:live" process
        // returns true.
        ActivityManager am = (ActivityManager) getActivity().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.contains(":live")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否需要类似魔窗分享之类的广告适配
     */
    public boolean isNeedAdapterPhone() {
        // 20(4.4W)以下系统不适配
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }


    /**
     * These are MIUI system property keys looked up in the system build.prop file.
     */
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    private boolean isFuckPhone() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    private boolean isMIUI() {
        Properties prop = new Properties();
        boolean isMIUI = false;
        try {
            // If the file can't be read, the exception is printed and the result stays false.
            prop.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
            // Any one of the three keys being present is enough to report MIUI.
            isMIUI = prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                    || prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                    || prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null;
        } catch (final IOException e) {

            e.printStackTrace();
        }
        return isMIUI;
    }

    /**
     * 设置沉浸式状态栏
     */
    protected void setStatusBarBackground(@ColorInt int resourceId) {
        // setStatusBarColor exists only from API 21, so older devices keep their status bar
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The translucent status flag must be cleared, or the system ignores the status bar
            // color.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The argument is a color value, not a resource id; for example, 0xFF000000 gives
            // opaque black.
            getActivity().getWindow().setStatusBarColor(resourceId);
        }
    }

    protected void lazyLoad() {
    }

    /**
     * This runs every time the fragment becomes visible, not only the first time, and does not
     * check isInitial.
     */
    protected void onVisible() {
        // TODO your logic when fragment becomes visible
        lazyLoad();
    }

    protected void onInvisible() {
        // TODO your logic when fragment becomes invisible
    }


    @Override
    public void onResume() {
        super.onResume();
        // Returning null from className() turns page_status reporting off for that fragment.
        if (className() != null) {
            // The entity is serialized by Utils.obj2Str and sent under the event name page_status.
            Event2Utils.INSTANCE.onEvent("page_status", Utils.obj2Str(new ReportEntity(Constant.param.ReportSessionId, className(), "onResume")));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (className() != null) {
            Event2Utils.INSTANCE.onEvent("page_status", Utils.obj2Str(new ReportEntity(Constant.param.ReportSessionId, className(), "onPause")));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears Glide's shared memory cache, which affects every image in the app, each time any
        // subclass's view is destroyed.
        if (getActivity() != null)
            Glide.get(getActivity()).clearMemory();
    }

    //fragment的逻辑优化处理
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // ViewPager adapters can call this before onCreateView, so onVisible and lazyLoad may run
        // before init.
        isVisible = isVisibleToUser;
        Log.d("setUserVisibleHint", isVisible + "");

        if (isVisible) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // show and hide transactions reach here instead of setUserVisibleHint, so hidden is
        // inverted into the same visibility path.
        isVisible = !hidden;
        if (isVisible) {
            onVisible();
        } else {
            onInvisible();
        }
    }

}
