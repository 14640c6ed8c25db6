/*
 * Holds one Page object, starting at page 1 with 10 items. getCondition returns that object
 * directly, so readers see later changes.
 */
package com.calmeto.pagination.strategy;

/**
 * Page number and size, plus the subclass's rule for whether another page may be requested.
 */
public abstract class PageStrategy {

    public static final int FIRST_PAGE = 1;
    public static final int DEFAULT_PAGE_SIZE = 10;

    private final Page page = new Page();

    public abstract boolean canDoPagination(boolean reloading);

    public abstract void setCondition(Object c);

    public Page getCondition() {
        return page;
    }

    public void setPageSize(int pageSize) {
        // Leaves the page number as it is.
        page.pageSize = pageSize;
    }

    public void firstPage() {
        page.pageNo = FIRST_PAGE;
    }

    public void nextPage() {
        // No upper bound is checked here.
        page.pageNo++;
    }

    public static class Page {
        private int pageNo = FIRST_PAGE;
        private int pageSize = DEFAULT_PAGE_SIZE;

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }
    }
}
