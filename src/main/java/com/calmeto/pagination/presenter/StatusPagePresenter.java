/*
 * Presenter base that fixes its pagination strategy to the factory's status strategy, reads page
 * number and size from that strategy's condition, and forwards page size changes to it.
 */
package com.calmeto.pagination.presenter;

import com.calmeto.base.BasePaginationView;
import com.calmeto.pagination.StrategyFactory;
import com.calmeto.pagination.strategy.StatusStrategy;

public abstract class StatusPagePresenter<T extends BasePaginationView> extends PagePresenter<T>{

    private StatusStrategy statusStrategy;

    public StatusPagePresenter() {
        // setPaginationStrategy must run first, because the cast below reads the inherited
        // strategy field that it fills.
        setPaginationStrategy(StrategyFactory.getStrategy(StrategyFactory.StatusStrategy));
        statusStrategy = (StatusStrategy) strategy;
    }

    @Override
    public int getPageNo() {
        return statusStrategy.getCondition().getPageNo();
    }

    @Override
    public int getPageSize() {
        return statusStrategy.getCondition().getPageSize();
    }

    @Override
    public void setPageSize(int pageSize) {
        statusStrategy.setPageSize(pageSize);
    }
}
