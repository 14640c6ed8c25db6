/*
 * Static accessors over PreferencesHelper for the logged-in User object, the auth token and the
 * login flag.
 */
package com.bm.tengen.util;

import android.text.TextUtils;

import com.bm.tengen.constants.Constant;
import com.bm.tengen.model.bean.User;
import com.calmeto.utils.PreferencesHelper;

public class UserHelper {
    public static void saveUser(User user) {
        PreferencesHelper.saveData(user);
    }

    public static User getSavedUser() {
        return PreferencesHelper.getData(User.class);
    }

    /**
     * Never returns null: a missing or empty stored token comes back as "".
     */
    public static String getToken() {
        String token = PreferencesHelper.getData(Constant.TOKEN);
        if (TextUtils.isEmpty(token)) {
            token = "";
        }
        return token;
    }

    public static long getUserId() {
        return PreferencesHelper.getData(User.class).id;
    }

    public static String getMaskedPhone() {
        String phone = getSavedUser().mobile;
        // Keeps characters 0–2 and everything from index 7 on, so "12345678901" becomes
        // "123****8901". Input shorter than 7 characters throws.
        return phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
    }

    public static void setLoginStatus(boolean loginStatus) {
        PreferencesHelper.saveData(Constant.ISLOGIN, loginStatus);
    }

    public static boolean getLoginStatus() {
        // Boolean.valueOf yields true only for "true" in any letter case; a missing value gives
        // false.
        return Boolean.valueOf(PreferencesHelper.getData(Constant.ISLOGIN));
    }

    public static void removeUser() {
        PreferencesHelper.remove(User.class);
    }

    public static void savaToken(String token) {
        PreferencesHelper.saveData(Constant.TOKEN, token);
    }
}
