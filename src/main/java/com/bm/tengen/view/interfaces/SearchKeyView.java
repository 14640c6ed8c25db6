/*
 * Contract with two keyword callbacks: hot keywords as SearchKeywordBean objects and history
 * keywords as plain Strings.
 */
package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.SearchKeywordBean;
import com.calmeto.base.BaseView;

import java.util.List;

public interface SearchKeyView extends BaseView {
    void reloadHotKeyword(List<SearchKeywordBean> hotList);

    void reloadHistoryKeyword(List<String> dataList);
}
