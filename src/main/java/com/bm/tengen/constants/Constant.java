/*
 * App-wide constants: string keys, an integer request code, and a media directory path that is
 * computed once when the class loads.
 */
package com.bm.tengen.constants;

import android.os.Environment;

import java.io.File;

public class Constant {

    public static final String TOKEN = "token";
    public static final String ISLOGIN = "isLogin";
    public static final String ACCOUNT = "account";
    public static final String PASSWORD = "password";
    public static final String CITY_DATA = "city_data";
    public static final String ADDRESS = "address";
    public static final String KEYWORD = "keyword";

    public static final int SELECT_ADDRESS = 1992;

    /**
     * Built from the public Movies directory plus one subfolder; being static final, it is fixed
     * when the class first loads.
     */
    public static final String RES_PATH = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_MOVIES)
            + File.separator + "tianyuan";

}
