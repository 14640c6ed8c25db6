// Stand-in for PictureSelector's com.luck.picture.lib.config.PictureConfig (the served one is AndroidX-based;
// see com.luck.picture.lib.PictureSelector).
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int CHOOSE_REQUEST = 188;
    /** The result intent's extra holding the chosen LocalMedia list. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
