/*
 * Paginated home contract with four independent callbacks: a banner list, a message list, a post
 * list and one WeatherBean. Only the post list carries an onRefresh flag; the other three each
 * deliver a whole value.
 */
package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.BannerBean;
import com.bm.tengen.model.bean.MessageBean;
import com.bm.tengen.model.bean.PostListBean;
import com.bm.tengen.model.bean.WeatherBean;
import com.calmeto.base.BasePaginationView;

import java.util.List;

public interface HomeView extends BasePaginationView {
    void reloadBannerList(List<BannerBean> data);

    void reloadMessageList(List<MessageBean> data);

    void reloadPostList(boolean onRefresh, List<PostListBean> data);

    void reloadRealTimeWeather(WeatherBean weatherBean);
}
