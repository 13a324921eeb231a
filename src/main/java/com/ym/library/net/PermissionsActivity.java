/*
 * Runs as a full-screen activity that asks for the runtime permissions named in its starting
 * Intent and reports the outcome through setResult: PERMISSIONS_GRANTED once nothing is missing,
 * PERMISSIONS_DENIED when the user quits. Each onResume either requests the missing permissions or
 * finishes at once. A refusal opens a dialog that lists the missing permissions and offers to quit
 * or to open the app's system settings page. isRequireCheck and isAlertDialogShow gate onResume,
 * so resuming after the system prompt does not re-request at once, while returning from settings
 * checks again.
 */
package com.ym.library.net;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.badoo.mobile.util.WeakHandler;
import com.umeng.analytics.MobclickAgent;
import com.ym.library.R;
import com.ym.library.utils.CenterDialog;
import com.ym.library.utils.Utils;
import com.ym.modulecommon.Constant;

public class PermissionsActivity extends Activity {
    /**
     * The caller must put a String[] under this key, because getPermissions reads it with
     * getStringArrayExtra.
     */
    public static final String EXTRA_PERMISSIONS = Constant.param.mPacketName + ".permission.extra_permission";

    public static final int PERMISSIONS_GRANTED = 0; // 权限授权
    public static final int PERMISSIONS_DENIED = 1; // 权限拒绝

    /**
     * onRequestPermissionsResult treats any other request code as a denial.
     */
    private static final int PERMISSION_REQUEST_CODE = 0; // 权限请求码
    /**
     * Joined with getPackageName() to build the Uri that the application-details settings screen
     * needs.
     */
    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案

    /**
     * Set to false after a denial, so the next onResume skips the check once and sets it back to
     * true.
     */
    private boolean isRequireCheck; // 是否需要系统权限检测

    private AlertDialog.Builder alertBuilder;
    /**
     * Set to true once the missing-permission dialog is shown; each of its buttons clears it,
     * which lets the next onResume check again.
     */
    private boolean isAlertDialogShow = false;//AlertDialog对话框是否正在显示
    private WeakHandler mWeakHandler;
    /**
     * Created on the first back press and reused afterwards; it resets mOnbackClickNum to zero.
     */
    private Runnable mResetRunnable;
    private  int mOnbackClickNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.activity_splash);
        // Runs mResetRunnable one second after a back press.
        mWeakHandler = new WeakHandler();
        isRequireCheck = true;
    }

    private void createDialog(){

        alertBuilder = new AlertDialog.Builder(this)
                .setTitle(R.string.permission_help)
                .setNegativeButton(R.string.permission_quit, (dialog, which) -> {
                    setResult(PERMISSIONS_DENIED);
                    isAlertDialogShow = false;
                    finish();
                })
                .setPositiveButton(R.string.permission_setting, (dialog, which) -> {
                    isAlertDialogShow = false;
                    dialog.dismiss();
                    startAppSettings();
                })
                .setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK)
                .setCancelable(false);

    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        // Opens this app's system details page, where the user can grant the permissions by hand;
        // the next onResume then checks again.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // super is never called, so a single press does nothing. With the first press at t=0 the
        // count becomes 1 and a reset is posted for t=1000. A second press at t=900 makes the
        // count 2 and finishes, while a press at t=1100 finds the count back at 0 and starts over.
        mOnbackClickNum++;
        if(mOnbackClickNum>=2){
            setResult(PERMISSIONS_DENIED);
            isAlertDialogShow = false;
            if(mResetRunnable!=null){
                // Drops the pending reset so it does not run after the activity finishes.
                mWeakHandler.removeCallbacks(mResetRunnable);
            }
            finish();
        }else {
            // 一秒内未再次按返回则重新计数
            if(mResetRunnable ==null){
                mResetRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mOnbackClickNum = 0;
                    }
                };
            }
            mWeakHandler.postDelayed(mResetRunnable,1000);
        }

    }

    /**
     * 检的权限通过后
     */
    private void allPermissionsGranted() {
        // 如果所有列出的权限被授予者，这一点。
        setResult(PERMISSIONS_GRANTED);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Skipped right after a denial (isRequireCheck false) or while the dialog is showing; in
        // both cases the else branch re-arms the check.
        if (isRequireCheck && !isAlertDialogShow) {
            String[] permissions = getPermissions();
            if (Utils.needPermissions(permissions)) {
                requestPermissions(permissions); // 请求权限
            } else {
                allPermissionsGranted();
            }
        } else {
            isRequireCheck = true;
        }

        // Paired with MobclickAgent.onPause in onPause for the analytics library's page tracking.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // An empty grantResults (the request was interrupted) counts as not granted.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0 && hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            // The activity resumes when the system prompt closes, and this flag stops that
            // onResume from asking again at once.
            isRequireCheck = false;
            showMissingPermissionDialog();
        }
    }

    /**
     * 显示对话框时缺少权限。
     */
    private void showMissingPermissionDialog() {
        // Only the permissions still missing are listed. Other permission types get no text, so
        // permissionNames may be empty.
        String[] noPermission = Utils.noPermissions(getPermissions());

        String permissionNames = "";

        // Labels are joined with no separator, in the order returned. For example, if storage and
        // phone are missing, the storage label is followed directly by the phone label.
        for (String permission : noPermission) {
            if (TextUtils.equals(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionNames += getString(R.string.permission_sdcard_str);
            } else if (TextUtils.equals(permission, Manifest.permission.READ_PHONE_STATE)) {
                permissionNames += getString(R.string.permission_phone_str);
            } else if (TextUtils.equals(permission, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                permissionNames += getString(R.string.permission_soarse_location_str);
            } else if (TextUtils.equals(permission, Manifest.permission.ACCESS_FINE_LOCATION)) {
                permissionNames += getString(R.string.permission_fine_location_str);
            }
        }

        // The first listener finishes with PERMISSIONS_DENIED and then calls Utils.onExit; the
        // second clears the flag and opens settings.
        CenterDialog.INSTANCE.showPermission(this, permissionNames, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(PERMISSIONS_DENIED);
                isAlertDialogShow = false;
                finish();
                Utils.onExit(PermissionsActivity.this);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isAlertDialogShow = false;
                 startAppSettings();
            }
        });
        // Set only after the dialog is requested, so any onResume while it is up skips the
        // permission check.
        isAlertDialogShow = true;
    }

    /**
     * 从意图中获取系统权限。
     *
     * @return
     */
    private String[] getPermissions() {
        // Returns null when the Intent carries no extra under EXTRA_PERMISSIONS.
        return getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
    }

    /**
     * 请求系统权限
     * 如果权限已被授权，此方法并没有作出响应。
     */
    private void requestPermissions(String... permissions) {
        // The answer comes back in onRequestPermissionsResult with PERMISSION_REQUEST_CODE.
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    /**
     * 所有的权限已被授予吗
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // A single PERMISSION_DENIED entry makes the result false. An empty array returns true,
        // which is why the caller checks its length first.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
