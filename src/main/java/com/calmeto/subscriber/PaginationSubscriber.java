package com.calmeto.subscriber;

import com.calmeto.base.BasePaginationView;
import com.calmeto.pagination.presenter.PagePresenter;

import java.util.List;

/**
 * Subscriber for one page: sets the presenter's paging condition, hands the page to onDataNotNull /
 * onDataIsNull and tells the view when loading ended or no page is left.
 */
public abstract class PaginationSubscriber<T> extends ResponseSubscriber<T> {

    private final BasePaginationView paginationView;
    private final PagePresenter presenter;
    private final boolean reload;
    private Object lastCondition;

    public PaginationSubscriber(BasePaginationView view, PagePresenter presenter, boolean reload) {
        super(view);
        this.paginationView = view;
        this.presenter = presenter;
        this.reload = reload;
    }

    protected abstract void onDataNotNull(T t);

    protected abstract Object getCondition(T t, boolean dataNotNull);

    protected abstract List getListResult(T t, boolean dataNotNull);

    protected void onDataIsNull() {
        if (reload) {
            paginationView.showEmptyHint();
        }
        paginationView.onAllPageLoaded();
    }

    protected void setCondition(Object condition) {
        lastCondition = condition;
        presenter.setCondition(condition);
    }

    protected boolean checkListNotNull(List<?> list) {
        return list != null && !list.isEmpty();
    }

    @Override
    public void success(T t) {
        boolean dataNotNull = ((ResponseHandler.IBaseData) t).data() != null;
        // Earlier hint goes; onDataNotNull / onDataIsNull may show it again.
        paginationView.hideEmptyHint();
        // Set first, so that setCondition(false) calls made by the callbacks below win.
        setCondition(getCondition(t, dataNotNull));
        if (dataNotNull) {
            onDataNotNull(t);
        } else {
            onDataIsNull();
        }
        List list = getListResult(t, dataNotNull);
        if (!checkListNotNull(list) || Boolean.FALSE.equals(lastCondition)) {
            paginationView.onAllPageLoaded();
        }
    }

    @Override
    public boolean operationError(T t, int status, String message) {
        setCondition(false);
        return super.operationError(t, status, message);
    }

    @Override
    public void onNext(T t) {
        super.onNext(t);
        paginationView.onLoadingCompleted();
    }

    @Override
    public void onError(Throwable e) {
        setCondition(false);
        super.onError(e);
        paginationView.onLoadingCompleted();
    }
}
