/*
 * Base for paged presenters that keeps the page state in a PageStrategy. The strategy must be set
 * through setPaginationStrategy before any other method here is used.
 */
package com.calmeto.pagination.presenter;

import com.calmeto.base.BasePaginationView;
import com.calmeto.base.BasePresenter;
import com.calmeto.pagination.strategy.PageStrategy;

public abstract class PagePresenter<T extends BasePaginationView> extends BasePresenter<T> {

    protected PageStrategy strategy;

    protected void setPaginationStrategy(PageStrategy strategy) {
        this.strategy = strategy;
    }

    /**
     * When the strategy allows it, moves to the first page (reload) or the next one and returns true.
     */
    public boolean doPagination(boolean reload) {
        // When the strategy refuses, the page number stays unchanged.
        if (!strategy.canDoPagination(reload)) {
            return false;
        }
        if (reload) {
            strategy.firstPage();
        } else {
            // E.g. from page 1 this moves to page 2, while an allowed reload goes back to page 1.
            strategy.nextPage();
        }
        return true;
    }

    public int getPageNo() {
        return strategy.getCondition().getPageNo();
    }

    public int getPageSize() {
        return strategy.getCondition().getPageSize();
    }

    public void setPageSize(int pageSize) {
        strategy.setPageSize(pageSize);
    }

    public void setCondition(Object condition) {
        strategy.setCondition(condition);
    }
}
