/*
 * Sends events through PublishSubjects, so a subscriber sees only events sent after it subscribed,
 * and ofType filters a stream down to instances of the requested class. Each subject is wrapped in
 * a SerializedSubject, so several threads may send at once.
 */
package com.calmeto.utils.rxbus;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Event bus; events are delivered on the sender's thread. Every tag has its own stream, apart from the untagged one.
 */
public class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());
    private final Map<String, Subject<Object, Object>> taggedBuses = new HashMap<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void send(Object event) {
        bus.onNext(event);
    }

    public void send(Object event, String tag) {
        busOf(tag).onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return bus.ofType(type);
    }

    public <T> Observable<T> toObservable(Class<T> type, String tag) {
        return busOf(tag).ofType(type);
    }

    /**
     * synchronized because taggedBuses is a plain HashMap. Whichever comes first, a send or a
     * subscribe for a tag, creates that tag's subject, so both sides share it.
     */
    private synchronized Subject<Object, Object> busOf(String tag) {
        Subject<Object, Object> subject = taggedBuses.get(tag);
        if (subject == null) {
            subject = new SerializedSubject<>(PublishSubject.create());
            taggedBuses.put(tag, subject);
        }
        return subject;
    }
}
