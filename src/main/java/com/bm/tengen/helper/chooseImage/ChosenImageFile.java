package com.bm.tengen.helper.chooseImage;

import java.io.File;

/**
 * One slot of the image picker grid: a chosen local file, a chosen URL (fromSet) or an empty slot.
 */
public class ChosenImageFile {
    public boolean chosen;
    public boolean fromSet;
    public String imageUrl;
    public File image;

    public ChosenImageFile(boolean chosen, File image) {
        this.chosen = chosen;
        this.image = image;
    }

    public static ChosenImageFile emptyInstance() {
        return new ChosenImageFile(false, null);
    }
}
