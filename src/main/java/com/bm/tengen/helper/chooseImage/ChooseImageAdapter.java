/*
 * Adapter for a picked-image grid. Each item is either a chosen image, loaded from a URL or a
 * local file, or an empty slot whose image and delete button are hidden. Tapping delete removes
 * that item. When the list held exactly maxSize chosen images, it first appends an empty slot, and
 * getChosenCount supplies that count.
 */
package com.bm.tengen.helper.chooseImage;

import android.content.Context;
import android.view.View;

import com.bm.tengen.R;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calmeto.photo.ChosenImageFile;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

import java.io.File;
import java.util.List;

public class ChooseImageAdapter extends QuickAdapter<ChosenImageFile> implements View.OnClickListener{

    /**
     * Upper bound on chosen images; onClick compares the chosen count against it.
     */
    private int maxSize;

    public ChooseImageAdapter(Context context,int maxSize) {
        super(context, R.layout.item_choose_image);
        this.maxSize = maxSize;

    }

    /**
     * The delete button's tag stores the position for onClick. fromSet selects the URL source;
     * otherwise the File in item.image is loaded. Disk caching is off for both, and unchosen items
     * load nothing.
     */
    @Override
    protected void convert(BaseAdapterHelper helper, ChosenImageFile item, int position) {
        helper.setVisible(R.id.iv_img, item.chosen)
                .setVisible(R.id.delete, item.chosen)
                .setTag(R.id.delete, position)
                .setOnClickListener(R.id.delete, this);
        if (item.chosen) {
            if (item.fromSet) {
                DrawableRequestBuilder<String> requestBuilder = Glide.with(context).load(item.imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                requestBuilder.centerCrop().preload(720, 720);
                helper.setImageBuilder(R.id.iv_img, requestBuilder);
            } else {
                DrawableRequestBuilder<File> fileDrawableRequestBuilder = Glide.with(context).load(item.image)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                fileDrawableRequestBuilder.centerCrop().preload(720, 720);
                helper.setImageBuilder(R.id.iv_img, fileDrawableRequestBuilder);
            }
        }
    }

    /**
     * Walks the whole backing list on each call, counting only items flagged chosen.
     */
    public int getChosenCount() {
        int count = 0;
        for (ChosenImageFile chosenImageFile : data) {
            if (chosenImageFile.chosen){
                count+=1;
            }
        }
        return count;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // Example with maxSize 3 and three chosen items: an empty slot is appended (four items),
        // then position 1 is removed, leaving two chosen items and one empty slot.
        if (getChosenCount() == maxSize) {
            add(ChosenImageFile.emptyInstance());
        }
        remove(position);
        // The listener sees the position only after the item is already gone from the list.
        if (listenler != null) listenler.onDeletePictrue(position);
    }

    public interface OnDeletePictrueListenler {
        void onDeletePictrue(int position);
    }
    private OnDeletePictrueListenler listenler;

    /**
     * Returns the backing list itself, so callers see the adapter's current items rather than a
     * copy.
     */
    @Override
    public List<ChosenImageFile> getData() {
        return data;
    }
}
