/*
 * Shows five stacked, non-scrolling lists inside one pull-to-refresh scroll view, each with a
 * "more" link. init attaches the adapters, registers this fragment as refresh and item listener,
 * reads the location once and asks the presenter for the hot list. A pull repeats that request
 * with the same coordinates. The presenter answers through reloadListData with five sublists in a
 * fixed order, through showLoading and hideLoading, and through setFollowStatus. Item taps open
 * detail screens or group chats, and "more" taps post a tab index on the RxBus.
 */
package com.bm.tengen.view.nearby.tabfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.tengen.R;
import com.bm.tengen.adapter.NearFishPlaceAdapter;
import com.bm.tengen.adapter.NearFishShopAdapter;
import com.bm.tengen.adapter.NearFishTogetherAdapter;
import com.bm.tengen.adapter.NearFishUserAdapter;
import com.bm.tengen.adapter.NearGroupChatAdapter;
import com.bm.tengen.constants.RxBusConstants;
import com.bm.tengen.helper.LocationHelper;
import com.bm.tengen.model.bean.CompositeBean;
import com.bm.tengen.model.bean.LocationDetailsBean;
import com.bm.tengen.presenter.HotPresenter;
import com.bm.tengen.util.CheckLoginStatus;
import com.bm.tengen.view.home.PostDetailsActivity;
import com.bm.tengen.view.interfaces.HotView;
import com.bm.tengen.view.mine.PersonalDetailsActivity;
import com.bm.tengen.view.nearby.AddGroupChatActivity;
import com.bm.tengen.view.nearby.FishingFiledIntroducedActivity;
import com.bm.tengen.view.nearby.FishingShopIntroducedActivity;
import com.calmeto.base.BaseFragment;
import com.calmeto.utils.rxbus.RxBus;
import com.calmeto.views.NoScrollingListView;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrLollipopLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import java.util.List;

public class HotFragment extends BaseFragment<HotView, HotPresenter> implements HotView,
        PtrLollipopLayout.RefreshCallback, AdapterView.OnItemClickListener, NearFishUserAdapter.OnclickFollowListener {
    @Bind(R.id.ptr)
    PtrLollipopLayout<ScrollView> ptrHome;
    @Bind(R.id.lv_fish_together)
    NoScrollingListView lvFishTogether;
    @Bind(R.id.lv_fish_user)
    NoScrollingListView lvFishUser;
    @Bind(R.id.lv_fish_place)
    NoScrollingListView lvFishPlace;
    @Bind(R.id.lv_fish_store)
    NoScrollingListView lvFishStore;
    @Bind(R.id.lv_group_chat)
    NoScrollingListView lvGroupChat;
    @Bind(R.id.tv_more_fhish_together)
    TextView tvMoreFhishTogether;
    @Bind(R.id.tv_more_fhish_user)
    TextView tvMoreFhishUser;
    @Bind(R.id.tv_more_fhish_place)
    TextView tvMoreFhishPlace;
    @Bind(R.id.tv_more_fhish_store)
    TextView tvMoreFhishStore;
    @Bind(R.id.tv_more_group_chat)
    TextView tvMoreGroupChat;

    private NearFishTogetherAdapter togetherAdapter;
    private NearFishUserAdapter userAdapter;
    private NearFishPlaceAdapter placeAdapter;
    private NearFishShopAdapter shopAdapter;
    private NearGroupChatAdapter chatAdapter;

    /**
     * Captured once in init and reused by every refresh, so a pull queries the position read at
     * init, not a new one.
     */
    private LocationDetailsBean locationBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The adapters must be attached before the request below, because reloadListData writes
        // into them.
        initList();

        ptrHome.setRefreshCallback(this);

        // locationBean is dereferenced here and in onRefreshing, so getLocationDetails must return
        // a non-null bean.
        locationBean = LocationHelper.getLocationDetails();
        presenter.getHotList(locationBean.lat, locationBean.lon);
    }

    private void initList() {
        togetherAdapter = new NearFishTogetherAdapter(getContext());
        // The user adapter gets this fragment as its follow listener, so taps on a follow control
        // land in onClickFollow.
        userAdapter = new NearFishUserAdapter(getContext(), this);
        shopAdapter = new NearFishShopAdapter(getContext());
        chatAdapter = new NearGroupChatAdapter(getContext());
        placeAdapter = new NearFishPlaceAdapter(getContext());

        lvFishTogether.setAdapter(togetherAdapter);
        lvFishUser.setAdapter(userAdapter);
        lvFishStore.setAdapter(shopAdapter);
        lvGroupChat.setAdapter(chatAdapter);
        lvFishPlace.setAdapter(placeAdapter);

        // All five lists share onItemClick, which picks the action by the list's view id.
        lvFishTogether.setOnItemClickListener(this);
        lvFishUser.setOnItemClickListener(this);
        lvFishStore.setOnItemClickListener(this);
        lvFishPlace.setOnItemClickListener(this);
        lvGroupChat.setOnItemClickListener(this);
    }


    @Override
    protected HotPresenter createPresenter() {
        return new HotPresenter();
    }

    @Override
    public void onRefreshing(final PtrFrameLayout frame) {
        presenter.getHotList(locationBean.lat, locationBean.lon);
    }

    @Override
    public void reloadListData(List<List<CompositeBean>> list) {
        List<CompositeBean> togetherList = list.get(0);
        List<CompositeBean> userList = list.get(1);
        List<CompositeBean> placeList = list.get(2);
        List<CompositeBean> shopList = list.get(3);
        List<CompositeBean> chatList = list.get(4);

        togetherAdapter.replaceAll(togetherList);
        userAdapter.replaceAll(userList);
        placeAdapter.replaceAll(placeList);
        shopAdapter.replaceAll(shopList);
        chatAdapter.replaceAll(chatList);

        // Each "more" link is shown only when its section has items. For example, an empty place
        // list hides only the place link.
        tvMoreFhishTogether.setVisibility(togetherList.size() == 0 ? View.GONE : View.VISIBLE);
        tvMoreFhishUser.setVisibility(userList.size() == 0 ? View.GONE : View.VISIBLE);
        tvMoreFhishPlace.setVisibility(placeList.size() == 0 ? View.GONE : View.VISIBLE);
        tvMoreFhishStore.setVisibility(shopList.size() == 0 ? View.GONE : View.VISIBLE);
        tvMoreGroupChat.setVisibility(chatList.size() == 0 ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The together, place and store cases pass the id AdapterView reports for the row, which
        // is the adapter's getItemId value. The user case reads the bean at position and passes
        // its ucenter field.
        switch (parent.getId()) {
            case R.id.lv_fish_together:
                startActivity(PostDetailsActivity.getLaunchIntent(getContext(), id));
                break;

            case R.id.lv_fish_user:
                CompositeBean userBean = userAdapter.getItem(position);
                startActivity(PersonalDetailsActivity.getLaunchIntent(getContext(), userBean.ucenter));
                break;

            case R.id.lv_fish_place:
                startActivity(FishingFiledIntroducedActivity.getLaunchIntent(getContext(), id));
                break;

            case R.id.lv_fish_store:
                startActivity(FishingShopIntroducedActivity.getLaunchIntent(getContext(), id));
                break;

            case R.id.lv_group_chat:
                // When check returns false, nothing is opened.
                if (CheckLoginStatus.getInstance().check(getContext())) {
                    final CompositeBean bean = chatAdapter.getItem(position);
                    // isjoin == 1 opens the chat directly; any other value leads to the join
                    // screen with the group id.
                    if (bean.isjoin == 1) {
                        // The id is passed as a decimal string, the same form the provider below
                        // compares groupId against.
                        RongIM.getInstance().startGroupChat(getContext(), bean.id + "", bean.groupname);

                        // The provider answers with this bean's id and name for this group only,
                        // and with null (unknown) for any other group.
                        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
                            @Override
                            public Group getGroupInfo(String groupId) {
                                if (!(bean.id + "").equals(groupId)) return null;
                                return new Group(bean.id + "", bean.groupname, null);
                            }
                        }, true);
                    } else {
                        startActivity(AddGroupChatActivity.getLaunchIntent(getContext(), bean.id));
                    }
                }
                break;
        }
    }

    @OnClick({R.id.tv_more_fhish_together, R.id.tv_more_fhish_user, R.id.tv_more_fhish_place, R.id.tv_more_fhish_store, R.id.tv_more_group_chat})
    public void onClick(View v) {
        // position stays 0 for an id outside the list. The five links map to 1 through 5 in
        // section order; for example, the store link sends 4.
        int position = 0;
        switch (v.getId()) {
            case R.id.tv_more_fhish_together:
                position = 1;
                break;

            case R.id.tv_more_fhish_user:
                position = 2;
                break;

            case R.id.tv_more_fhish_place:
                position = 3;
                break;

            case R.id.tv_more_fhish_store:
                position = 4;
                break;

            case R.id.tv_more_group_chat:
                position = 5;
                break;
        }
        // The subscriber to CHANGE_NEAR_TAB_EVENT decides which tab the index selects.
        RxBus.getDefault().send(position, RxBusConstants.CHANGE_NEAR_TAB_EVENT);
    }

    @Override
    public void showLoading() {
        // The pull-to-refresh header doubles as the presenter's loading indicator; hideLoading
        // ends it with complete.
        ptrHome.setRefreshing();
    }

    @Override
    public void hideLoading() {
        ptrHome.complete();
    }

    @Override
    public void onClickFollow(CompositeBean bean) {
        if (CheckLoginStatus.getInstance().check(getContext())) {
            // isfoucs == 0 counts as not followed, so the tap adds a follow; any other value
            // removes it. The bean changes only when the presenter reports back through
            // setFollowStatus.
            if (bean.isfoucs == 0) {
                presenter.addFollow(bean);
            } else {
                presenter.removeFollow(bean);
            }

        }
    }

    @Override
    public void setFollowStatus(CompositeBean bean, boolean isFollow) {
        // Writes 1 or 0 into the bean in place and redraws the user list, which shows the change
        // only if it holds this same bean object.
        bean.isfoucs = isFollow ? 1 : 0;
        userAdapter.notifyDataSetChanged();
    }
}
