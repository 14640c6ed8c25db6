package com.calmeto.api;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Subscribes upstream on the io scheduler, delivers on the main thread, bound to the given lifecycle.
 */
public class ResponseTransformer<T> implements Observable.Transformer<T, T> {

    private final Observable.Transformer<T, T> lifecycle;

    public ResponseTransformer(Observable.Transformer<T, T> lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle);
    }
}
