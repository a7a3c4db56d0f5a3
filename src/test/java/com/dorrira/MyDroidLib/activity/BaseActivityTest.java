/*
 * Robolectric tests of BaseActivity, driven through ExampleActivity. Lifecycle calls on
 * ActivityControllers check three things: that the shared ActivityStack follows the activity last
 * created or resumed, that layout and view injection happen during setup, and that a permission
 * request is made only when there is a checker and nothing is granted. Each test carries every
 * activity it starts through destroy, so none is left in the singleton stack.
 */
package com.dorrira.MyDroidLib.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.ViewGroup;
import android.view.Window;

import com.dorrira.MyDroidLib.util.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Supplies no checker, for the case where the test expects no permission request at all.
     */
    public static class NoCheckerActivity extends ExampleActivity {
        @Override
        protected PermissionCheckInterface buildPermissionChecker() {
            return null;
        }
    }

    /**
     * setup() has already created, started and resumed the activity, so this runs the rest of the
     * lifecycle in order. Destroy is what takes the activity out of the stack.
     */
    private static void finish(ActivityController<?> controller) {
        controller.pause().stop().destroy();
    }

    @Test
    public void tracksTheCurrentActivity() {
        ActivityStack stack = ActivityStack.getInstance();
        ActivityController<ExampleActivity> first = Robolectric.buildActivity(ExampleActivity.class).setup();
        assertSame(first.get(), stack.currentActivity());

        // Pausing first mirrors a new activity opening over it; the second is then expected on
        // top.
        first.pause();
        ActivityController<ExampleActivity> second = Robolectric.buildActivity(ExampleActivity.class).setup();
        assertSame(second.get(), stack.currentActivity());

        second.pause();
        // The test expects resuming to bring first back above second.
        first.resume();
        assertSame(first.get(), stack.currentActivity());

        // first is destroyed, so second, though still paused, becomes current again.
        finish(first);
        assertSame(second.get(), stack.currentActivity());
        // A destroyed activity is out of the stack, and resuming it does not bring it back.
        stack.resetCurrentActivity(first.get());
        assertSame(second.get(), stack.currentActivity());
        // second is already paused, so only stop and destroy remain; finish would pause it a
        // second time.
        second.stop().destroy();
    }

    @Test
    public void injectsTheLayoutAndViews() {
        ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).setup();
        ExampleActivity activity = controller.get();

        assertNotNull(activity.text);
        // simple_list_item_1 is a single TextView with id text1, so it is the layout root and the
        // first child of the content frame.
        assertSame(activity.text, activity.findViewById(android.R.id.text1));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.text, content.getChildAt(0));
        // The test expects setup to leave the window with FEATURE_NO_TITLE.
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        finish(controller);
    }

    @Test
    public void asksForThePermissionsOnlyWhenNoneIsGranted() {
        ActivityController<ExampleActivity> asking = Robolectric.buildActivity(ExampleActivity.class).setup();
        PermissionsRequest request = shadowOf(asking.get()).getLastRequestedPermission();
        // The expected request code and the permission order are both fixed; assertArrayEquals
        // checks the order too.
        assertEquals(20, request.requestCode);
        assertArrayEquals(new String[]{
                Manifest.permission.REBOOT,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        }, request.requestedPermissions);
        finish(asking);

        ActivityController<NoCheckerActivity> noChecker = Robolectric.buildActivity(NoCheckerActivity.class).setup();
        // With a null checker nothing is requested, even though none of the four permissions is
        // granted.
        assertNull(shadowOf(noChecker.get()).getLastRequestedPermission());
        finish(noChecker);

        Application application = RuntimeEnvironment.getApplication();
        // Granting one of the four permissions is enough to stop the request, so a request is made
        // only when all four are ungranted.
        shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<ExampleActivity> granted = Robolectric.buildActivity(ExampleActivity.class).setup();
        assertNull(shadowOf(granted.get()).getLastRequestedPermission());
        finish(granted);
    }
}
