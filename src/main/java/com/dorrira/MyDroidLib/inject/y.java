/*
 * Fills an activity's layout and annotated view fields by reflection, through one shared,
 * stateless ViewInjector that y.view() returns. inject reads ContentView before the fields, so
 * findViewById can look in the layout it has just set.
 */
package com.dorrira.MyDroidLib.inject;

import android.app.Activity;

import java.lang.reflect.Field;

public final class y {

    private static final ViewInjector viewInjector = new ViewInjector();

    private y() {
    }

    public static ViewInjector view() {
        return viewInjector;
    }

    public static class ViewInjector {

        /**
         * Sets the content view from the class's ContentView, then fills the ViewInject fields
         * declared on the activity's own class.
         */
        public void inject(Activity activity) {
            Class<?> clazz = activity.getClass();
            ContentView contentView = clazz.getAnnotation(ContentView.class);
            if (contentView != null) {
                // With no ContentView the current content is kept, so the fields bind to whatever
                // layout the activity already has.
                activity.setContentView(contentView.value());
            }
            // getDeclaredFields includes private fields but no superclass fields. An id missing
            // from the layout stores null, which is what findViewById returns.
            for (Field field : clazz.getDeclaredFields()) {
                ViewInject viewInject = field.getAnnotation(ViewInject.class);
                if (viewInject == null) {
                    continue;
                }
                // Without this, private or package fields in another package would make set throw
                // IllegalAccessException.
                field.setAccessible(true);
                try {
                    // A field whose type does not fit the found view makes set throw
                    // IllegalArgumentException, which is not caught here.
                    field.set(activity, activity.findViewById(viewInject.value()));
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
