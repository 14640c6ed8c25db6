/*
 * Gates actions on the login flag in UserHelper. It returns true when logged in; otherwise it
 * opens the login screen and returns false, so callers should stop on false.
 */
package com.bm.tengen.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bm.tengen.view.entry.LoginActivity;

/**
 * Login gate: passes when the user is logged in, otherwise opens the login screen.
 */
public class CheckLoginStatus {
    private static final CheckLoginStatus INSTANCE = new CheckLoginStatus();

    private CheckLoginStatus() {
    }

    public static CheckLoginStatus getInstance() {
        return INSTANCE;
    }

    public boolean check(Context context) {
        if (UserHelper.getLoginStatus()) {
            return true;
        }
        Intent intent = LoginActivity.getLaunchIntent(context);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }
}
