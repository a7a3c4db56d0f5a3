/*
 * Test activity whose annotations name the layout and view to inject. Its permission checker
 * passes straight to the platform calls, so Robolectric's shadow records the request and answers
 * from the permissions a test grants.
 */
package com.dorrira.MyDroidLib.activity;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.dorrira.MyDroidLib.inject.ContentView;
import com.dorrira.MyDroidLib.inject.ViewInject;

/**
 * An activity as an app writes it: its layout and views are injected, and it checks and asks for
 * permissions through the Android calls.
 */
@ContentView(android.R.layout.simple_list_item_1)
public class ExampleActivity extends BaseActivity {

    /**
     * Not private, so the test reads it directly after injection has filled it with the layout's
     * TextView.
     */
    @ViewInject(android.R.id.text1)
    TextView text;

    @Override
    protected PermissionCheckInterface buildPermissionChecker() {
        // Each call goes to the given context or activity rather than to this one, so the checker
        // works for whatever activity BaseActivity passes in.
        return new PermissionCheckInterface() {
            @Override
            public int checkSelfPermission(Context context, String permission) {
                return context.checkSelfPermission(permission);
            }

            @Override
            public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
                activity.requestPermissions(permissions, requestCode);
            }
        };
    }
}
