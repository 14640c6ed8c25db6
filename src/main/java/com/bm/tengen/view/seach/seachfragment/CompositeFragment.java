/*
 * Shows the combined search tab: four lists of fishing places, shops, articles and videos, each
 * with a "more" link. init first builds one adapter per list and then subscribes to the
 * search-keyword bus event. Each keyword, together with the current location, goes to
 * presenter.getListData. The four result lists come back through reloadListData in a fixed order.
 * Tapping a "more" link selects the matching tab in the host SeachListActivity, and tapping a row
 * opens the detail screen for that row's id.
 */
package com.bm.tengen.view.seach.seachfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.tengen.R;
import com.bm.tengen.adapter.SearchArticleAdapter;
import com.bm.tengen.adapter.SearchFishFiledAdapter;
import com.bm.tengen.adapter.SearchFishShopAdapter;
import com.bm.tengen.adapter.SearchVideoAdapter;
import com.bm.tengen.constants.RxBusConstants;
import com.bm.tengen.helper.LocationHelper;
import com.bm.tengen.model.bean.CompositeBean;
import com.bm.tengen.presenter.CompositePresenter;
import com.bm.tengen.subscriber.RxBusSubscriber;
import com.bm.tengen.view.home.PostDetailsActivity;
import com.bm.tengen.view.interfaces.CompositeView;
import com.bm.tengen.view.nearby.FishingFiledIntroducedActivity;
import com.bm.tengen.view.nearby.FishingShopIntroducedActivity;
import com.bm.tengen.view.seach.SeachListActivity;
import com.calmeto.base.BaseFragment;
import com.calmeto.utils.rxbus.RxBus;
import com.calmeto.views.NoScrollingListView;

import java.util.List;

/**
 * 综合
 */
public class CompositeFragment extends BaseFragment<CompositeView, CompositePresenter>
        implements CompositeView, AdapterView.OnItemClickListener {

    @Bind(R.id.lv_place)
    NoScrollingListView lvPlace;
    @Bind(R.id.tv_more_place)
    TextView tvMorePlace;
    @Bind(R.id.lv_shop)
    NoScrollingListView lvShop;
    @Bind(R.id.tv_more_shop)
    TextView tvMoreShop;
    @Bind(R.id.lv_article)
    NoScrollingListView lvArticle;
    @Bind(R.id.tv_more_article)
    TextView tvMoreArticle;
    @Bind(R.id.lv_video)
    NoScrollingListView lvVideo;
    @Bind(R.id.tv_more_video)
    TextView tvMoreVideo;

    /**
     * Latest keyword from the search bus event; null until the first event arrives.
     */
    private String mKeyword;

    /**
     * One adapter per list, created in initListView; reloadListData fills them by position in its
     * outer list.
     */
    private SearchFishFiledAdapter fishFiledAdapter;
    private SearchFishShopAdapter fishShopAdapter;
    private SearchArticleAdapter articleAdapter;
    private SearchVideoAdapter videoAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_seach_composite;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The adapters are created before the subscription, so they already exist when the first
        // search result is delivered.
        initListView();
        registerSearchEvent();
    }

    private void registerSearchEvent() {
        // bindToLifecycle ties this subscription to the fragment's lifecycle, so keyword events
        // stop reaching a fragment that has been torn down.
        RxBus.getDefault().toObservable(String.class, RxBusConstants.SEARCH_EVENT)
                .compose(this.<String>bindToLifecycle())
                .subscribe(new RxBusSubscriber<String>() {
                    @Override
                    public void receive(String data) {
                        mKeyword = data;
                        // The location is read at the moment each event arrives, so every search
                        // uses the latest coordinates.
                        presenter.getListData(mKeyword, LocationHelper.getLocationDetails().lat, LocationHelper.getLocationDetails().lon);
                    }
                });
    }

    private void initListView() {
        fishFiledAdapter = new SearchFishFiledAdapter(getContext());
        fishShopAdapter = new SearchFishShopAdapter(getContext());
        articleAdapter = new SearchArticleAdapter(getContext());
        videoAdapter = new SearchVideoAdapter(getContext());

        lvPlace.setAdapter(fishFiledAdapter);
        lvShop.setAdapter(fishShopAdapter);
        lvArticle.setAdapter(articleAdapter);
        lvVideo.setAdapter(videoAdapter);

        // All four lists share this fragment as their click listener; onItemClick tells them apart
        // by the list's view id.
        lvPlace.setOnItemClickListener(this);
        lvShop.setOnItemClickListener(this);
        lvArticle.setOnItemClickListener(this);
        lvVideo.setOnItemClickListener(this);
    }

    @Override
    protected CompositePresenter createPresenter() {
        return new CompositePresenter();
    }

    @Override
    public void reloadListData(List<List<CompositeBean>> data) {
        List<CompositeBean> filedList = data.get(0);
        List<CompositeBean> shopList = data.get(1);
        List<CompositeBean> articleList = data.get(2);
        List<CompositeBean> videoList = data.get(3);

        // A "more" link is shown only when its category has results. For example, sizes 0, 3, 0, 1
        // hide the place and article links and show the shop and video links.
        tvMorePlace.setVisibility(filedList.size() == 0 ? View.GONE : View.VISIBLE);
        tvMoreShop.setVisibility(shopList.size() == 0 ? View.GONE : View.VISIBLE);
        tvMoreArticle.setVisibility(articleList.size() == 0 ? View.GONE : View.VISIBLE);
        tvMoreVideo.setVisibility(videoList.size() == 0 ? View.GONE : View.VISIBLE);

        if (filedList.size() == 0) fishFiledAdapter.clear();
        if (shopList.size() == 0) fishShopAdapter.clear();
        if (articleList.size() == 0) articleAdapter.clear();
        if (videoList.size() == 0) videoAdapter.clear();

        // Each adapter's content is replaced by its new list, so results from an earlier keyword
        // do not remain.
        fishFiledAdapter.replaceAll(filedList);
        fishShopAdapter.replaceAll(shopList);
        articleAdapter.replaceAll(articleList);
        videoAdapter.replaceAll(videoList);
    }

    @OnClick({R.id.tv_more_place, R.id.tv_more_shop, R.id.tv_more_article, R.id.tv_more_video})
    public void onClick(View v) {
        // The host must be SeachListActivity; any other activity makes this cast throw
        // ClassCastException.
        SeachListActivity activity = (SeachListActivity) getActivity();
        switch (v.getId()) {
            // Each link selects the tab for its category by index: place 1, shop 2, article 3,
            // video 4.
            case R.id.tv_more_place:
                activity.tabLayout.getTabAt(1).select();
                break;
            case R.id.tv_more_shop:
                activity.tabLayout.getTabAt(2).select();
                break;
            case R.id.tv_more_article:
                activity.tabLayout.getTabAt(3).select();
                break;
            case R.id.tv_more_video:
                activity.tabLayout.getTabAt(4).select();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // parent.getId() identifies which list was tapped. id is the row id from that list's
        // adapter and is passed on as the item id; articles and videos both open
        // PostDetailsActivity.
        switch (parent.getId()) {
            case R.id.lv_place:
                startActivity(FishingFiledIntroducedActivity.getLaunchIntent(getContext(), id));
                break;
            case R.id.lv_shop:
                startActivity(FishingShopIntroducedActivity.getLaunchIntent(getContext(), id));
                break;
            case R.id.lv_article:
                startActivity(PostDetailsActivity.getLaunchIntent(getContext(), id));
                break;
            case R.id.lv_video:
                startActivity(PostDetailsActivity.getLaunchIntent(getContext(), id));
                break;
        }
    }
}
