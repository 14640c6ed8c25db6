/*
 * Gathers search keywords for the view from two sources: a network request for hot keywords, and a
 * list stored in preferences under Constant.KEYWORD for history. getKeyword runs both. History can
 * also be reloaded alone through getHistoryKeyword. The API reference is fetched in onViewAttach,
 * so the hot-keyword request needs an attached view first.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.constants.Constant;
import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.SearchKeywordBean;
import com.bm.tengen.view.interfaces.SearchKeyView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.calmeto.utils.PreferencesHelper;

import java.util.List;

public class SearchKeyPresenter extends BasePresenter<SearchKeyView> {

    private HomeApi homeApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        homeApi = getApi(HomeApi.class);
    }

    //获取热搜和历史搜索记录
    public void getKeyword() {
        getHotKeyword();
        getHistoryKeyword();
    }

    //请求历史搜索记录
    public void getHistoryKeyword() {
        // Reads the stored value as a raw List, so the element type is not checked here, and the
        // result goes to the view as it is.
        List<String> list = PreferencesHelper.getData(Constant.KEYWORD, List.class);
        view.reloadHistoryKeyword(list);
    }

    //请求热门搜索关键字
    private void getHotKeyword() {
        // Loading is shown only for the network request; the history read is synchronous and shows
        // nothing.
        view.showLoading();
        homeApi.getHotKeyword().compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<List<SearchKeywordBean>>>(view) {
                    @Override
                    public void success(BaseData<List<SearchKeywordBean>> listBaseData) {
                        view.reloadHotKeyword(listBaseData.data);
                    }
                });
    }
}
