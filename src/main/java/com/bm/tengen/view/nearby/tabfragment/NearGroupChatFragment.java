/*
 * Lists group chats page by page in a pull-to-refresh, auto-load-more list whose header opens a
 * map of the loaded groups. init sets up the list, requests the first page and subscribes to
 * REFRESH_GOURP_LIST bus events, which reload from the first page while the lifecycle binding
 * lasts. The presenter answers through reloadList (replace or append), onLoadingCompleted,
 * onAllPageLoaded and hideEmptyHint, which drive the layout's refresh and load-more state. Item
 * taps open a joined chat or the join screen. The create button opens group creation after a login
 * check.
 */
package com.bm.tengen.view.nearby.tabfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.tengen.R;
import com.bm.tengen.adapter.NearGroupChatFgAdapter;
import com.bm.tengen.constants.RxBusConstants;
import com.bm.tengen.model.bean.GroupChatBean;
import com.bm.tengen.presenter.NearGroupChatPresenter;
import com.bm.tengen.subscriber.RxBusSubscriber;
import com.bm.tengen.util.CheckLoginStatus;
import com.bm.tengen.view.interfaces.NearGroupChatView;
import com.bm.tengen.view.nearby.AddGroupChatActivity;
import com.bm.tengen.view.nearby.CreatGroupChatActivity;
import com.bm.tengen.view.nearby.NearMapActivity;
import com.calmeto.base.BaseFragment;
import com.calmeto.base.BaseInnerViewHolder;
import com.calmeto.utils.rxbus.RxBus;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreListView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import java.util.List;

public class NearGroupChatFragment extends BaseFragment<NearGroupChatView, NearGroupChatPresenter> implements
        NearGroupChatView, PtrAutoLoadMoreLayout.RefreshLoadCallback, AdapterView.OnItemClickListener {
    @Bind(R.id.ptrLayout)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrLayout;
    @Bind(R.id.tv_creat_chat)
    TextView tv_creat_chat;

    private NearGroupChatFgAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_group_chat;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initListView();
        // true asks for a fresh first page; onLoading passes false to fetch the next one.
        presenter.getListData(true);

        registerRefreshGroupListEvent();
    }

    private void registerRefreshGroupListEvent() {
        // compose(bindToLifecycle()) ties the subscription to the fragment's lifecycle, so bus
        // events stop reaching the presenter once that binding ends.
        RxBus.getDefault().toObservable(RxBusConstants.REFRESH_GOURP_LIST.class).compose(this.bindToLifecycle())
                .subscribe(new RxBusSubscriber<Object>() {
                    @Override
                    public void receive(Object data) {
                        presenter.getListData(true);
                    }
                });
    }

    private void initListView() {
        // Inflated with a null parent, so layout params on the header's root in XML are not
        // applied.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.near_top2, null);

        adapter = new NearGroupChatFgAdapter(getActivity(), R.layout.item_fg_group_chat);
        // Added before setAdapter, which older ListView versions require. The header takes
        // position 0, shifting every item by one in onItemClick.
        ptrLayout.getPtrView().addHeaderView(headView);
        ptrLayout.getPtrView().setAdapter(adapter);
        ptrLayout.setRefreshLoadCallback(this);
        ptrLayout.getPtrView().setOnItemClickListener(this);

        // The holder is not kept in a field. Its map handler reads adapter.getData() when tapped,
        // so the map receives whatever rows are loaded at that moment.
        new ViewHolder(headView);
    }

    @Override
    protected NearGroupChatPresenter createPresenter() {
        return new NearGroupChatPresenter();
    }

    @OnClick(R.id.tv_creat_chat)
    public void creatGroupChat() {
        if (CheckLoginStatus.getInstance().check(getContext())) {
            startActivity(CreatGroupChatActivity.getLaunchIntent(getActivity()));
        }
    }

    class ViewHolder extends BaseInnerViewHolder {

        public ViewHolder(View view) {
            super(view);
        }

        @OnClick(R.id.rl_map)
        public void onClickMap() {
            startActivity(NearMapActivity.getLaunchIntent(getContext(), adapter.getData(), NearMapActivity.TYPE_CHAT));
        }
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        presenter.getListData(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Re-enables load-more, which onAllPageLoaded may have turned off. Only a refresh the
        // frame does not mark as automatic requests the first page here.
        ptrLayout.enableLoading();
        if (!frame.isAutoRefresh()) {
            presenter.getListData(true);
        }
    }

    @Override
    public void reloadList(boolean reload, List<GroupChatBean> data) {
        // reload true replaces the rows, as for a first page or refresh; false appends a following
        // page.
        if (reload) {
            adapter.replaceAll(data);
        } else {
            adapter.addAll(data);
        }
    }

    @Override
    public void onLoadingCompleted() {
        ptrLayout.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Load-more stays off until the next onRefreshing calls enableLoading.
        ptrLayout.disableLoading();
    }

    @Override
    public void showLoading() {
        ptrLayout.setRefreshing();
    }

    @Override
    public void hideEmptyHint() {
        // Ends the refresh state the same way onLoadingCompleted does.
        ptrLayout.complete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header view; positions past the data are not list items
        if (position < 1 || position > adapter.getData().size()) {
            return;
        }
        if (CheckLoginStatus.getInstance().check(getContext())) {
            // position - 1 removes the header offset; for example, tapping the first group gives
            // position 1 and reads index 0.
            final GroupChatBean item = adapter.getData().get(position - 1);

            // Only isjoin == 1 opens the chat. The provider answers with this item's group for
            // its own id only, and with null (unknown) for any other group.
            if (item.isjoin == 1) {
                RongIM.getInstance().startGroupChat(getContext(), item.id + "", item.groupname);

                RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
                    @Override
                    public Group getGroupInfo(String groupId) {
                        if (!(item.id + "").equals(groupId)) return null;
                        return new Group(item.id + "", item.groupname, null);
                    }
                }, true);
            } else {
                // Any isjoin other than 1 opens the join screen for this group's id.
                startActivity(AddGroupChatActivity.getLaunchIntent(getContext(), item.id));
            }
        }
    }
}
