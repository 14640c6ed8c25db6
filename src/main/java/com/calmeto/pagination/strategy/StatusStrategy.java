/*
 * Allows paging when reloading; otherwise the Boolean from setCondition decides, and it must be
 * non-null.
 */
package com.calmeto.pagination.strategy;

public class StatusStrategy extends PageStrategy {

    private Boolean condition;

    @Override
    public boolean canDoPagination(boolean reloading) {
        return reloading || condition;
    }

    @Override
    public void setCondition(Object c) {
        this.condition = (Boolean) c;
    }
}
