/*
 * A BaseView for paged lists: load end, last page, and empty hint.
 */
package com.calmeto.base;

public interface BasePaginationView extends BaseView {

    void onLoadingCompleted();

    void onAllPageLoaded();

    void showEmptyHint();

    void hideEmptyHint();
}
