/*
 * Checks runtime, overlay and write-settings permissions, and whether this app is the default
 * dialer. It also launches the system screens where the user can grant the overlay permission or
 * the dialer role. The checks keep no state and read from the passed Context or from the
 * application context held by BaseApp. The request methods start activities on the given Activity,
 * and results return to that Activity's onActivityResult with the request codes used here.
 */
package com.common.util;

import android.Manifest;
import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.core.app.BaseApp;

/**
 * desc   : 权限类
 */
public final class PermissionUtil {


    /**
     * 判断时候已授权完成
     *
     * @param permissions 授权列表
     * @return 是否授权
     */
    public static boolean isGranted(String... permissions) {
        // Stops at the first missing permission; an empty argument list returns true.
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGranted(String permission) {
        // Below Android 6.0 permissions are granted at install time, so this returns true without
        // asking. Otherwise it checks against BaseApp's application-wide context rather than any
        // caller's context.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                PackageManager.PERMISSION_GRANTED ==
                        ContextCompat.checkSelfPermission(BaseApp.Companion.getCONTEXT(), permission);
    }

    public static boolean isDefaultTelecom(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TelecomManager telecomManager = (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);
            // The null checks keep equals from running on a missing service or package; in those
            // cases the method falls through to false.
            if (telecomManager != null && telecomManager.getDefaultDialerPackage() != null) {
                return telecomManager.getDefaultDialerPackage().equals(activity.getPackageName());
            }
        }
        return false;
    }

    public static boolean isGran(String[] permiss, Context context) {
        for (String str : permiss) {
            // Same rule as isGranted, but it uses the caller's context and has no SDK check, so it
            // asks the framework on every version.
            if (ContextCompat.checkSelfPermission(context, str) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * @return 是否有悬浮窗权限
     */
    public static boolean isCanDrawOverlays(Context context) {
        if (context == null) return false;
        return Settings.canDrawOverlays(context);
    }

    /**
     * @return 是否有写设置权限
     */
    public static boolean isCanWrite(Context context) {
        if (context == null) return false;
        return Settings.System.canWrite(context);
    }

    /**
     * @return 是否有所需要的权限 来电时弹窗需要
     */
    public static boolean isCheckPermission(Context context) {
        if (context == null) return false;
        String[] permiss = {Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 the fourth slot is reused: ANSWER_PHONE_CALLS replaces
            // READ_EXTERNAL_STORAGE rather than being added, so the array always holds four
            // entries.
            permiss[3] = Manifest.permission.ANSWER_PHONE_CALLS;
        }
        for (int i = 0; i < permiss.length; i++) {
            if (context.checkSelfPermission(permiss[i]) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 请求设为默认电话应用的请求码
     */
    private static final int REQUEST_CODE_SET_DEFAULT_DIALER = 1638;


    /**
     * 请求将本应用设为默认电话应用
     */
    public static void settingCallShow(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Toast.makeText(activity, "Android 6.0 以上才支持修改默认电话应用！", Toast.LENGTH_LONG).show();
            return;
        }
        // From Android 10 the dialer role goes through RoleManager. Nothing happens if the role is
        // unavailable or already held; otherwise the role request dialog opens, and its outcome
        // reaches the activity with request code 1638.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = activity.getSystemService(RoleManager.class);
            if (roleManager.isRoleAvailable(RoleManager.ROLE_DIALER)) {
                Intent intent;
                // 检查应用是否已经是默认电话应用
                if (roleManager.isRoleHeld(RoleManager.ROLE_DIALER)) {
                    Log.d("role", "role");
                    // 您的应用已经是默认电话应用
                } else {
                    // 设置您的应用为默认电话应用
                    intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
                    activity.startActivityForResult(intent, REQUEST_CODE_SET_DEFAULT_DIALER);
                }
            }
            return;
        } else {
            // Only Android 6.0 to 9 reach here, where the SDK test holds, so the choice rests on
            // isDefaultTelecom. If the app is not the default dialer, the system change-dialer
            // prompt opens for this package; otherwise the general overlay-permission settings
            // screen opens.
            if (!isDefaultTelecom(activity) && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)) {
                final Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
                intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, activity.getPackageName());
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                activity.startActivity(intent);
            }
        }
    }


    public static void requestOverlayPermission(Activity activity) {
        try {
            // 没有悬浮窗权限时跳转到设置页申请
            if (!isCanDrawOverlays(activity)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    // The package URI opens this app's own overlay settings page. The result
                    // arrives with request code 2, and any exception from starting the activity is
                    // caught and printed.
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivityForResult(intent, 2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
