package com.bm.tengen.helper.chooseImage;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.calmeto.photo.ChosenImageFile;
import com.calmeto.photo.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

/**
 * Image picker grid: chosen images plus one empty slot (while fewer than max are chosen). Tapping
 * the empty slot emits its position on toObservable(); selectImage opens the selector for the
 * remaining count.
 */
public class ChooseImageHelper implements AdapterView.OnItemClickListener, ImageSelectorActivity.SelectorPhotoListener {

    private final Context context;
    private final ChooseImageAdapter adapter;
    private final int maxSize;
    private Subscriber<? super Integer> subscriber;
    private int position;

    public ChooseImageHelper(Context context, int maxSize, GridView display) {
        this.context = context;
        this.maxSize = maxSize;
        adapter = new ChooseImageAdapter(context, maxSize);
        display.setAdapter(adapter);
        display.setOnItemClickListener(this);
        adapter.add(ChosenImageFile.emptyInstance());
    }

    public Observable<Integer> toObservable() {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> s) {
                subscriber = s;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!adapter.getItem(position).chosen && subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.onNext(position);
        }
    }

    /**
     * Opens the multi-image selector for the slots still free; the picked images replace the
     * empty slot at position.
     */
    public void selectImage(int position) {
        this.position = position;
        int remaining = maxSize - adapter.getChosenCount();
        if (remaining > 0) {
            ImageSelectorActivity.start((Activity) context, remaining, ImageSelectorActivity.MODE_MULTIPLE, true, true, false, false, this);
        }
    }

    @Override
    public void callBackPhotoUrl(ArrayList<String> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        adapter.remove(position);
        for (String path : list) {
            if (adapter.getChosenCount() < maxSize) {
                adapter.add(new ChosenImageFile(true, new File(path)));
            }
        }
        if (adapter.getChosenCount() < maxSize) {
            adapter.add(ChosenImageFile.emptyInstance());
        }
    }

    /**
     * Local paths of the chosen images, in grid order.
     */
    public ArrayList<String> getImagePathList() {
        ArrayList<String> paths = new ArrayList<>();
        for (ChosenImageFile file : adapter.getData()) {
            if (file.chosen && file.image != null) {
                paths.add(file.image.getAbsolutePath());
            }
        }
        return paths;
    }
}
