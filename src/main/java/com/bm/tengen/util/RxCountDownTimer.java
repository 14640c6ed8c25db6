package com.bm.tengen.util;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Countdown: emits the remaining seconds (seconds, seconds-1, ... 1) once a second on the main
 * thread, then completes.
 */
public class RxCountDownTimer {

    public static Observable<Integer> countdown(final int seconds) {
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(Math.max(seconds, 0))
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long tick) {
                        return seconds - tick.intValue();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
