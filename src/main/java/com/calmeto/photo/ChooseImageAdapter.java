/*
 * Grid adapter for picked images that mixes chosen entries with empty placeholder slots. convert
 * draws each slot, loading chosen images through Glide from a URL or a local file, and tags each
 * delete button with its position. The adapter handles delete clicks itself: it keeps a
 * placeholder free when the grid was full and reports the removed position to an optional
 * listener.
 */
package com.calmeto.photo;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calmeto.R;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

import java.io.File;
import java.util.List;

public class ChooseImageAdapter extends QuickAdapter<ChosenImageFile> implements View.OnClickListener{

    private int maxSize;
    private OnDeletePictrueListenler listenler;

    public void setListenler(OnDeletePictrueListenler listenler) {
        this.listenler = listenler;
    }

    public ChooseImageAdapter(Context context, int layoutResId, int maxSize) {
        super(context, layoutResId);
        this.maxSize = maxSize;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ChosenImageFile item, int position) {
        // Placeholders hide both the image and the delete button; the tag tells onClick which row
        // to remove.
        helper.setVisible(R.id.image, item.chosen)
                .setVisible(R.id.delete, item.chosen)
                .setTag(R.id.delete, position)
                .setOnClickListener(R.id.delete, this);
        //仅可选则有效
        if (item.chosen) {
            //对应 网络 or 上传
            if (item.fromSet) {
                // Both branches skip the disk cache and start a 720x720 center-cropped preload
                // before handing the builder to the helper.
                DrawableRequestBuilder<String> image = Glide.with(context)
                        .load(item.imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                image.centerCrop().preload(720, 720);
                helper.setImageBuilder(R.id.image, image);
            } else {
                DrawableRequestBuilder<File> image = Glide.with(context)
                        .load(item.image)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                image.centerCrop().preload(720, 720);
                helper.setImageBuilder(R.id.image, image);
            }
        }
    }

    @Override
    public void onClick(View v) {
        final int position = (int) v.getTag();
        // When every slot held a chosen image, a placeholder is appended first so one stays free
        // after removal; for example, maxSize 3 with three images ends as two images plus one
        // placeholder.
        if (getChosenCount() == maxSize) {
            add(ChosenImageFile.emptyInstance());
        }
        remove(position);
        if (listenler != null) {
            listenler.onDeletePictrue(position);
        }
    }

    public int getChosenCount() {
        int count = 0;
        // Placeholder entries are skipped, so this is the number of real images.
        for (ChosenImageFile file : data) {
            if (file.chosen) {
                count ++;
            }
        }
        return count;
    }


    @Override
    public List<ChosenImageFile> getData() {
        return data;
    }

    public interface OnDeletePictrueListenler {
        public void onDeletePictrue(int position);
    }
}
