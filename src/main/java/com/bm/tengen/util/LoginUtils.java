package com.bm.tengen.util;

import com.bm.tengen.App;
import com.bm.tengen.model.bean.User;

/**
 * Stores a successful login: user, token and login flag, then connects the IM and sets the push
 * alias (the user id).
 */
public class LoginUtils {
    private static final LoginUtils INSTANCE = new LoginUtils();

    private LoginUtils() {
    }

    public static LoginUtils getInstance() {
        return INSTANCE;
    }

    public void setLoginConfig(User user, String token) {
        UserHelper.saveUser(user);
        UserHelper.savaToken(token);
        UserHelper.setLoginStatus(true);
        App.getApp().initRongIM();
        if (user != null && user.id != 0) {
            App.getApp().setPushAlias(String.valueOf(user.id));
        }
    }
}
