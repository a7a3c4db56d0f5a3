/*
 * Keeps one process-wide stack of activities. addActivity pushes, resetCurrentActivity moves an
 * activity to the top, and removeActivity drops it, so currentActivity is the one brought forward
 * last.
 */
package com.dorrira.MyDroidLib.util;

import android.app.Activity;

import java.util.Stack;

/**
 * The activities whose BaseActivity.onCreate has run, the current one on top.
 */
public class ActivityStack {

    private static final ActivityStack instance = new ActivityStack();

    /**
     * Stack methods are synchronized. remove compares with equals and drops only the first match
     * from the bottom, so an activity added twice leaves one copy behind.
     */
    private final Stack<Activity> activities = new Stack<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.push(activity);
    }

    /**
     * Moves an activity that is in the stack to the top; one that is not in it stays out.
     */
    public void resetCurrentActivity(Activity activity) {
        // remove returns false for an absent activity, so an activity already removed on destroy
        // cannot be pushed back.
        if (activities.remove(activity)) {
            activities.push(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The top of the stack, or null when it is empty.
     */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.peek();
    }
}
