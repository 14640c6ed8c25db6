package com.calmeto.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the running activities (BaseActivity adds and removes itself) so the app can exit at once.
 */
public class AppManager {

    private static final AppManager APP_MANAGER = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return APP_MANAGER;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void appExit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
