/*
 * One static list shared by the whole process: addActivity and removeActivity append and drop
 * entries, findTopActivity reads the tail, and removeOtherAty finishes and drops all but one
 * class.
 */
package com.galnoza.roulian.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities in the order they were created; BaseActivity adds and removes itself.
 */
public class AtyContainer {

    private static final List<Activity> activities = new ArrayList<>();

    private AtyContainer() {
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        // Drops the first equal entry and does nothing when it is absent, so a second removal of
        // the same activity is harmless.
        activities.remove(activity);
    }

    /**
     * The most recently created activity still alive, or null when there is none.
     */
    public static Activity findTopActivity() {
        if (activities.isEmpty()) {
            return null;
        }
        return activities.get(activities.size() - 1);
    }

    /**
     * Finishes every activity that is not an instance of exactly cls.
     */
    public static void removeOtherAty(Class<?> cls) {
        // Iterates a copy, because removing from activities during a loop over it would throw
        // ConcurrentModificationException. For example, [Splash, Main, Detail] with cls Main
        // finishes Splash and Detail and leaves [Main].
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != cls) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }
}
