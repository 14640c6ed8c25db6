// Stand-in for PictureSelector's com.luck.picture.lib.entity.LocalMedia (the served one is AndroidX-based;
// see com.luck.picture.lib.PictureSelector): a chosen file.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
