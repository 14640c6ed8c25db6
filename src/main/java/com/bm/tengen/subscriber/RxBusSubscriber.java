package com.bm.tengen.subscriber;

import android.util.Log;

import rx.Subscriber;

/**
 * Subscriber for RxBus events: each event goes to receive(); an exception thrown there is logged
 * and swallowed so the bus subscription stays alive.
 */
public abstract class RxBusSubscriber<T> extends Subscriber<T> {

    @Override
    public void onNext(T t) {
        try {
            receive(t);
        } catch (Exception e) {
            Log.e("RxBusSubscriber", "event handling failed", e);
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("RxBusSubscriber", "bus error", e);
    }

    public abstract void receive(T data);
}
