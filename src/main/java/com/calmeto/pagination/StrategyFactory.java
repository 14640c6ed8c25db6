package com.calmeto.pagination;

import com.calmeto.pagination.strategy.PageStrategy;

public class StrategyFactory {

    public static final int StatusStrategy = 1;

    /**
     * A new strategy per call, so every presenter keeps its own page.
     */
    public static PageStrategy getStrategy(int type) {
        if (type == StatusStrategy) {
            return new com.calmeto.pagination.strategy.StatusStrategy();
        }
        throw new IllegalArgumentException("unknown strategy " + type);
    }
}
