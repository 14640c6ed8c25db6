/*
 * Wires a GridView to a ChooseImageAdapter that starts with one empty placeholder. Tapping a
 * placeholder remembers its position and emits it through the Observable from toObservable, so a
 * subscriber can open an image picker. The picker's URLs then come back through callBackPhotoUrl,
 * which swaps the remembered placeholder for chosen files.
 */
package com.calmeto.photo;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.calmeto.photo.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

public class ChooseImageHelper implements AdapterView.OnItemClickListener, ImageSelectorActivity.SelectorPhotoListener {

    private Context context;
    private ChooseImageAdapter adapter;
    private OnOpenChooseDialogCallback callback;
    private int position;
    private int maxSize;

    public ChooseImageHelper(final Context context, int maxSize, GridView display, int imageLayout) {
        this.context = context;
        this.maxSize = maxSize;
        adapter = new ChooseImageAdapter(display.getContext(), imageLayout, maxSize);
        display.setAdapter(adapter);
        display.setOnItemClickListener(this);
        adapter.add(ChosenImageFile.emptyInstance());
    }

    public Observable<Integer> toObservable() {
        return Observable.create(onSubscribe);
    }

    private Observable.OnSubscribe<Integer> onSubscribe = new Observable.OnSubscribe<Integer>() {
        @Override
        public void call(final Subscriber<? super Integer> subscriber) {
            // Each subscription replaces the callback, so only the latest subscriber receives
            // positions; taps made before any subscription are ignored.
            callback = new OnOpenChooseDialogCallback() {

                @Override
                public void onOpen(int position) {
                    subscriber.onNext(position);
                }
            };
        }
    };

    public interface OnOpenChooseDialogCallback {
        public void onOpen(int position);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChosenImageFile item = adapter.getItem(position);
        if (!item.chosen) {
            //图片区域 不可选 显示提示框
            if (callback != null) {
                // Kept for callBackPhotoUrl, which removes the placeholder at this position.
                this.position = position;
                callback.onOpen(position);
            }
        }
    }


    @Override
    public void callBackPhotoUrl(ArrayList<String> list) {
        int size = list.size();
        for (int i = 0; i < size ; i++) {
            String url = list.get(i);
            // Only the first URL removes the placeholder, so an empty list leaves the grid
            // unchanged.
            if (i == 0) {
                //先移除空的那一个
                adapter.remove(ChooseImageHelper.this.position);
            }
            //添加图片实体
            if (adapter.getCount() <= maxSize) {
                ChosenImageFile file = new ChosenImageFile(true, new File(url));
                adapter.add(file);
            }
            //小于最大个数,要添加一个空白的在最后
            if ((i == size - 1) && (adapter.getCount() < maxSize)) {
                adapter.add(ChosenImageFile.emptyInstance());
            }
        }
    }
}
