// Stand-in for PictureSelector's com.luck.picture.lib.config.PictureMimeType (the served one is AndroidX-based;
// see com.luck.picture.lib.PictureSelector).
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofVideo() {
        return 2;
    }
}
