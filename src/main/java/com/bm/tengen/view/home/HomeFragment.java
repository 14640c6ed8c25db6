/*
 * Home tab showing a pull-to-refresh post list, a header with banner, a rotating notification
 * ticker and an unread-badge area, plus a top bar with city, search and weather. init requests the
 * first post page, the banners and the current weather. The presenter answers through the HomeView
 * callbacks. Refresh and load-more callbacks from ptrHome request the first page or the next page,
 * and reloadPostList replaces or appends the list to match. City changes arrive over RxBus.
 * onResume and onPause start and pause the banner cycle, and onResume also fetches notification
 * messages when the user is logged in.
 */
package com.bm.tengen.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.tengen.R;
import com.bm.tengen.adapter.HomePostListAdapter;
import com.bm.tengen.constants.RxBusConstants;
import com.bm.tengen.model.bean.BannerBean;
import com.bm.tengen.model.bean.MessageBean;
import com.bm.tengen.model.bean.PostListBean;
import com.bm.tengen.model.bean.WeatherBean;
import com.bm.tengen.presenter.HomePresenter;
import com.bm.tengen.subscriber.RxBusSubscriber;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.util.WeatherTool;
import com.bm.tengen.util.WindowUtils;
import com.bm.tengen.view.interfaces.HomeView;
import com.bm.tengen.view.location.SelectCityActivity;
import com.bm.tengen.view.mine.message.NotificationActivity;
import com.bm.tengen.view.nearby.FishingFiledIntroducedActivity;
import com.bm.tengen.view.nearby.FishingShopIntroducedActivity;
import com.bm.tengen.view.seach.SearchKeyActivity;
import com.bm.tengen.widget.BannerView;
import com.bumptech.glide.Glide;
import com.calmeto.base.BaseFragment;
import com.calmeto.base.BaseInnerViewHolder;
import com.calmeto.utils.rxbus.RxBus;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomeFragment extends BaseFragment<HomeView, HomePresenter> implements HomeView, AdapterView.OnItemClickListener, PtrAutoLoadMoreLayout.RefreshLoadCallback {
    @Bind(R.id.view)
    View view;
    @Bind(R.id.ptr_home)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrHome;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.iv_weather)
    ImageView ivWeather;
    @Bind(R.id.tv_weather)
    TextView tvWeather;

    private HomePostListAdapter homePostListAdapter;
    /**
     * Holds the list header's views; created in initListView and used by the banner, ticker and
     * badge code.
     */
    private ViewHolder holder;
    /**
     * Index of the next ticker page (two messages per page); it carries over between
     * reloadMessageList calls and wraps to 0 in setNoticeView.
     */
    private int position = 0;
    /**
     * Null until reloadRealTimeWeather runs; onClickWeather passes whatever is stored at that
     * moment.
     */
    private WeatherBean weatherData;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_home;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        registerCityChangeEvent();
        initListView(savedInstanceState);
        // true asks for the first page, as a reload rather than an append.
        presenter.getPostList(true);
        presenter.getBannerList();
        presenter.getRealTime();
    }

    private void setTitle() {
        // Sizes the top spacer view to the status bar height; a height of 0 keeps the layout's own
        // height.
        int statusBarHeight = WindowUtils.getStatusBarHeight(getActivity());
        if (statusBarHeight != 0) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = statusBarHeight;
            view.setLayoutParams(lp);
        }
    }

    private void registerCityChangeEvent() {
        // Tied to the fragment's lifecycle so the subscription ends with it; each city name posted
        // under CHANGE_CITY_EVENT replaces the city label.
        RxBus.getDefault().toObservable(String.class, RxBusConstants.CHANGE_CITY_EVENT)
                .compose(this.<String>bindToLifecycle())
                .subscribe(new RxBusSubscriber<String>() {
                    @Override
                    public void receive(String city) {
                        tvCity.setText(city);
                    }
                });
    }

    private void initListView(Bundle savedInstanceState) {
        ptrHome.disableWhenHorizontalMove(true);
        // Inflated with the list as parent so it gets list layout params, but not attached; it is
        // added as a header next.
        View headerView = getLayoutInflater(savedInstanceState).inflate(R.layout.item_home, ptrHome.getPtrView(), false);
        homePostListAdapter = new HomePostListAdapter(getContext());
        // The header is added before setAdapter, which ListView required on older platform
        // versions.
        ptrHome.getPtrView().addHeaderView(headerView);
        ptrHome.getPtrView().setAdapter(homePostListAdapter);
        ptrHome.setRefreshLoadCallback(this);
        ptrHome.getPtrView().setOnItemClickListener(this);
        holder = new ViewHolder(headerView);

    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @OnClick(R.id.tv_seach)
    public void OnClickSeach() {
        startActivity(SearchKeyActivity.getLaunchIntent(getActivity()));
    }

    @OnClick(R.id.ll_city)
    public void onclickCity() {
        startActivity(new Intent(getContext(), SelectCityActivity.class));
    }

    @OnClick(R.id.ll_weather)
    public void onClickWeather() {
        startActivity(WeatherActivity.getLaunchIntent(getContext(), weatherData));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is the header, so only rows from 1 open a post; id is the adapter's item id for
        // the tapped row, used as the post id.
        if (position != 0)
            startActivity(PostDetailsActivity.getLaunchIntent(getContext(), id));
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        presenter.getPostList(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Re-enables load-more, which onAllPageLoaded turns off. An auto refresh sends no request
        // here; only a manual pull reloads the first page.
        ptrHome.enableLoading();
        if (!frame.isAutoRefresh())
            presenter.getPostList(true);
    }

    @Override
    public void onLoadingCompleted() {
        ptrHome.complete();

    }

    @Override
    public void onAllPageLoaded() {
        ptrHome.disableLoading();
    }

    @Override
    public void showLoading() {
        ptrHome.setRefreshing();
    }

    @Override
    public void hideLoading() {
        ptrHome.complete();
    }

    @Override
    public void reloadPostList(boolean isReload, List<PostListBean> data) {
        // isReload true replaces the list (refresh or first load); false appends the next page.
        if (isReload)
            homePostListAdapter.replaceAll(data);
        else
            homePostListAdapter.addAll(data);
    }

    @Override
    public void reloadBannerList(final List<BannerBean> data) {
        holder.bannerView.setImageResources(data, new MyBannerListener());
    }

    @Override
    public void reloadMessageList(final List<MessageBean> data) {
        final int size = data.size();
        // Page count is size / 2 rounded up, two messages per page: size 5 gives 3 pages, size 4
        // gives 2.
        int page = size % 2 == 0 ? size / 2 : (size / 2 + 1);
        setNoticeView(data, page, size);
        final int finalPage = page;
        // After the first page is shown right away, the notice advances every 4 seconds, on the
        // main thread, until the fragment pauses.
        Observable.interval(4, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindToLifecycle())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        setNoticeView(data, finalPage, size);
                    }
                });
    }

    /**
     * Flips the ViewFlipper to its next child with the bottom-to-top animations, then fills in the
     * messages for page position and advances it. When position has reached page it first wraps to
     * 0: with 3 pages the sequence is 0, 1, 2, 0, and so on.
     */
    private void setNoticeView(List<MessageBean> data, int page, int size) {
        holder.vfNoty.setInAnimation(getContext(), R.anim.in_bottomtop);
        holder.vfNoty.setOutAnimation(getContext(), R.anim.out_bottom_top);
        holder.vfNoty.showNext();
        if (position < page) {
            setMessageView(data, page, size);
        } else {
            position = 0;
            setMessageView(data, page, size);
        }
        position++;

    }

    @Override
    public void reloadRealTimeWeather(WeatherBean data) {
        this.weatherData = data;
        WeatherTool weatherTool = new WeatherTool(getContext());
        // The condition text is both shown and used as the key for the weather icon.
        tvWeather.setText(data.condition.condition);
        ivWeather.setImageResource(weatherTool.getWeatherIconId(data.condition.condition));
    }

    /**
     * Page position shows messages 2·position and 2·position+1. On the last page of an odd-sized
     * list the second line is hidden: with size 5 and position 2, tvNoty1 shows item 4 and tvNoty2
     * is gone.
     */
    private void setMessageView(List<MessageBean> data, int page, int size) {
        holder.tvNoty1.setText(data.get(position * 2).message);
        if (position == (page - 1) && size % 2 != 0) {
            holder.tvNoty2.setVisibility(View.GONE);
        } else {
            holder.tvNoty2.setText(data.get(position * 2 + 1).message);
            holder.tvNoty2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        holder.bannerView.startImageCycle();
        if (holder != null) {
            // Only a logged-in user gets the notification request and the badge area; otherwise
            // INVISIBLE hides the area but keeps its space.
            if (UserHelper.getLoginStatus()) {
                presenter.getNotyMessage();
                holder.relativeLayout.setVisibility(View.VISIBLE);
            } else {
                holder.relativeLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with startImageCycle in onResume, so the banner cycles only while the fragment is
        // resumed.
        holder.bannerView.pushImageCycle();
    }


    /**
     * Holds the list header's views; its clicks open the notifications screen from the ticker and
     * expand or collapse the notice panel.
     */
    class ViewHolder extends BaseInnerViewHolder {

        @Bind(R.id.tv_unread_num)
        TextView tvUnreadNum;
        @Bind(R.id.rl_news)
        RelativeLayout rlNews;
        @Bind(R.id.ll_notice)
        LinearLayout llNotice;
        @Bind(R.id.banner)
        BannerView bannerView;
        @Bind(R.id.tv_noty1)
        TextView tvNoty1;
        @Bind(R.id.tv_noty2)
        TextView tvNoty2;
        @Bind(R.id.ll_noty)
        LinearLayout llNoty;
        @Bind(R.id.vf_noty)
        ViewFlipper vfNoty;
        @Bind(R.id.relativeLayout)
        RelativeLayout relativeLayout;

        public ViewHolder(View view) {
            super(view);
        }

        @OnClick(R.id.vf_noty)
        public void onClickMessage() {
            HomeFragment.this.startActivity(NotificationActivity.getLaunchIntent(HomeFragment.this.getContext()));
        }

        @OnClick(R.id.rl_news)
        public void onClickNews() {
            llNotice.setVisibility(View.VISIBLE);
            // Scales x from 0 to 1 with y fixed, pivoting on the parent's left edge, so the panel
            // grows rightward over 200 ms; it is made visible first so the growth can be seen.
            ScaleAnimation sca = new ScaleAnimation(0f, 1.0f, 1.0f, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0f);
            sca.setDuration(200);
            llNotice.startAnimation(sca);
        }

        @OnClick(R.id.ll_notice)
        public void onClickNotice() {
            // Reverse of onClickNews: the panel shrinks toward the left edge and only turns
            // INVISIBLE when the animation ends, so it stays drawn while collapsing.
            ScaleAnimation sca = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0f);
            sca.setDuration(200);
            sca.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    llNotice.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            llNotice.startAnimation(sca);
        }
    }

    /**
     * Loads banner images with Glide. A click opens a post for type 1, a fishing-field page for
     * type 2 and a fishing-shop page for type 3, each using objectid; any other type does nothing.
     */
    private class MyBannerListener implements BannerView.ImageCycleViewListener {

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            Glide.with(getContext()).load(imageURL).into(imageView);
        }

        @Override
        public void onImageClick(BannerBean bean) {
            if (bean.type == 1)
                startActivity(PostDetailsActivity.getLaunchIntent(getContext(), bean.objectid));
            else if (bean.type == 2)
                startActivity(FishingFiledIntroducedActivity.getLaunchIntent(getContext(), bean.objectid));
            else if (bean.type == 3)
                startActivity(FishingShopIntroducedActivity.getLaunchIntent(getContext(), bean.objectid));
        }
    }
}
