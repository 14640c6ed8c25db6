/*
 * Base for presenters that holds the view set by attachView. It gives subclasses API services from
 * ApiFactory and transformers that tie requests to the view's lifecycle.
 */
package com.calmeto.base;

import android.content.Context;

import com.calmeto.api.ApiFactory;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import rx.Observable;

public abstract class BasePresenter<V extends BaseView> {

    protected V view;

    /**
     * Sets the view, then calls onViewAttach.
     */
    public void attachView(V view) {
        this.view = view;
        onViewAttach();
    }

    protected void onViewAttach() {
    }

    public abstract void onStart();

    protected <A> A getApi(Class<A> api) {
        // Index 0 is the first base URL added to ApiFactory.
        return getApi(0, api);
    }

    protected <A> A getApi(int baseUrlIndex, Class<A> api) {
        return ApiFactory.getFactory().create(baseUrlIndex, api);
    }

    protected <E> Observable.Transformer<E, E> bindToLifeCycle() {
        // Needs attachView first, since view is null before it.
        return view.<E>bindToLifecycle();
    }

    /**
     * Only for views that are activities.
     */
    protected <E> Observable.Transformer<E, E> bindUntilEvent(ActivityEvent event) {
        // The cast fails for views that do not implement ActivityLifecycleProvider.
        return ((ActivityLifecycleProvider) view).<E>bindUntilEvent(event);
    }

    protected Context getContext() {
        return view.getViewContext();
    }
}
