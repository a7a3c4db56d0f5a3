/*
 * Base activity that, on creation, hides the title bar, registers itself in the shared
 * ActivityStack, passes itself to y.view().inject, and then uses a subclass-supplied checker to
 * decide whether to request a fixed set of runtime permissions. On resume it marks itself as the
 * stack's current activity, and on destroy it removes itself, so the stack follows this activity's
 * lifecycle. The permission step is skipped below API 23 or when the subclass returns no checker.
 */
package com.dorrira.MyDroidLib.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.dorrira.MyDroidLib.inject.y;
import com.dorrira.MyDroidLib.util.ActivityStack;

public abstract class BaseActivity extends Activity {


    /**
     * Visible to subclasses, so the code reported back with the permission result can be matched
     * against the value 20 used in the request.
     */
    protected final int DEFAULT_PERMISSION_REQUEST_CODE = 20;
    private final String[] PERMISSIONS = new String[]{
            Manifest.permission.REBOOT,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Set once in onCreate from buildPermissionChecker; a null value turns the permission check
     * into a no-op.
     */
    private PermissionCheckInterface permissionCheck;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature must run before any content view is set, so subclasses should call
        // setContentView only after this super call.
        super.onCreate(savedInstanceState);

        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //将activity添加到activity栈
        ActivityStack.getInstance().addActivity(this);

        //把自己注入给y
        y.view().inject(this);

        permissionCheck = buildPermissionChecker();

        checkPermissions();


    }

    private void checkPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (null == permissionCheck) {
            return;
        }


        int storageReadPermission = permissionCheck.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int storageWritePermission = permissionCheck.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);


        int phoneStatePermission = permissionCheck.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        int rebootPermission = permissionCheck.checkSelfPermission(this, Manifest.permission.REBOOT);

        //只有在所有权限都未授予时才发起申请
        if (storageReadPermission == PackageManager.PERMISSION_GRANTED
                || storageWritePermission == PackageManager.PERMISSION_GRANTED
                || phoneStatePermission == PackageManager.PERMISSION_GRANTED
                || rebootPermission == PackageManager.PERMISSION_GRANTED) {
            // For example, if only READ_PHONE_STATE is granted, nothing is requested and the two
            // storage permissions stay ungranted.
            return;
        }


        permissionCheck.requestPermissions(this, PERMISSIONS,
                DEFAULT_PERMISSION_REQUEST_CODE);


    }

    //构建 权限检查器
    protected abstract PermissionCheckInterface buildPermissionChecker();

    public interface PermissionCheckInterface {


        int checkSelfPermission(Context context, String permission);

        void requestPermissions(Activity activity, String[] permissions, int requestCode);
    }


    @Override
    protected void onResume() {
        super.onResume();

        //将当前activity设为activity栈的当前activity
        ActivityStack.getInstance().resetCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //将activity从activity栈中移除
        ActivityStack.getInstance().removeActivity(this);

        //进行垃圾回收
        System.gc();
    }





}
