package com.calmeto.photo;

import java.io.File;

/**
 * An item of the choose-image grid: a chosen local file (or an image already set, by URL), or an empty slot.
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
