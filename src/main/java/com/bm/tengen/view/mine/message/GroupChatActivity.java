/*
 * Shows the user's group chats in two lists, groups they manage and groups they joined, and opens
 * a RongIM group conversation when a row is tapped. On init the lists get their adapters before
 * the presenter loads data, and the presenter reports back through reloadManageList and
 * reloadAddList, which replace each list's rows and hide its section when empty. Row actions from
 * the adapters (dissolve, review, quit) go to the presenter or to another screen, and a successful
 * dissolve broadcasts a refresh over RxBus and reloads the data.
 */
package com.bm.tengen.view.mine.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.adapter.AddGroupChatAdapter;
import com.bm.tengen.adapter.ManageGroupChatAdapter;
import com.bm.tengen.constants.RxBusConstants;
import com.bm.tengen.model.bean.GroupChatBean;
import com.bm.tengen.presenter.GroupChatPresenter;
import com.bm.tengen.util.MateriaDialogUtils;
import com.bm.tengen.view.interfaces.GroupChatView;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;
import com.calmeto.utils.adapter.normal.QuickAdapter;
import com.calmeto.utils.rxbus.RxBus;
import com.calmeto.views.NoScrollingListView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import java.util.List;

/**
 * 群聊
 */
public class GroupChatActivity extends BaseActivity<GroupChatView, GroupChatPresenter> implements GroupChatView, ManageGroupChatAdapter.OnManageGroupItemClickListener, AddGroupChatAdapter.OnClickAddGroupChatItemListener {
    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.lv_manage_group)
    NoScrollingListView lvManageGroup;
    @Bind(R.id.lv_add_group)
    NoScrollingListView lvAddGroup;
    @Bind(R.id.ll_manage_group)
    LinearLayout tvManageGroup;
    @Bind(R.id.ll_add_group)
    LinearLayout tvAddGroup;

    /**
     * Declared as the generic QuickAdapter but holds a ManageGroupChatAdapter, whose getData rows
     * the manage-list click handler reads by position.
     */
    private QuickAdapter<GroupChatBean> manageAdapter;
    private AddGroupChatAdapter addGroupChatAdapter;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, GroupChatActivity.class);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_group_chat;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The adapters must exist before getDataList runs, because the reload callbacks call
        // replaceAll on them.
        setTitle();
        initListView();
        presenter.getDataList();
    }

    @Override
    protected GroupChatPresenter createPresenter() {
        return new GroupChatPresenter();
    }

    private void setTitle() {
        nvb.setTitle(getString(R.string.group_chat), ContextCompat.getColor(this, R.color.white));
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
        nvb.showBack();
    }

    private void initListView() {
        // The activity is passed both as context and as the row-action listener, so button taps
        // inside rows come back to the onClick methods below.
        manageAdapter = new ManageGroupChatAdapter(this, R.layout.item_manage_group_chat, this);
        addGroupChatAdapter = new AddGroupChatAdapter(this, R.layout.item_add_group_chat, this);
        lvManageGroup.setAdapter(manageAdapter);
        lvAddGroup.setAdapter(addGroupChatAdapter);
        lvAddGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's bean supplies both the RongIM target id, turned into a string,
                // and the conversation title; for example id 42 opens group "42".
                final GroupChatBean bean = addGroupChatAdapter.getData().get(position);
                RongIM.getInstance().startGroupChat(GroupChatActivity.this, bean.id + "", bean.groupname);
                // The provider is replaced on every tap and answers only for the tapped group's id;
                // other ids get null (unknown). The true flag lets RongIM cache what it returns.
                RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
                    @Override
                    public Group getGroupInfo(String groupId) {
                        return groupId.equals(bean.id + "") ? new Group(bean.id + "", bean.groupname, null) : null;
                    }
                }, true);
            }
        });
        lvManageGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same flow as the joined list, reading the bean from the manage adapter instead.
                final GroupChatBean bean = manageAdapter.getData().get(position);
                RongIM.getInstance().startGroupChat(GroupChatActivity.this, bean.id + "", bean.groupname);
                RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
                    @Override
                    public Group getGroupInfo(String groupId) {
                        return groupId.equals(bean.id + "") ? new Group(bean.id + "", bean.groupname, null) : null;
                    }
                }, true);
            }
        });
    }

    @Override
    public void reloadManageList(List<GroupChatBean> data) {
        manageAdapter.replaceAll(data);
        // An empty list hides the whole ll_manage_group container rather than showing an empty
        // section.
        tvManageGroup.setVisibility(data.size() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void closeGroupSuccess() {
        // Listeners on RxBus for this event can refresh their own group lists; this screen then
        // reloads its data and confirms with a toast.
        RxBus.getDefault().send(new RxBusConstants.REFRESH_GOURP_LIST());
        presenter.getDataList();
        showToast("解散成功");
    }

    @Override
    public void reloadAddList(List<GroupChatBean> data) {
        tvAddGroup.setVisibility(data.size() == 0 ? View.GONE : View.VISIBLE);
        addGroupChatAdapter.replaceAll(data);
    }

    /**
     * 解散群聊
     */
    @Override
    public void onClickCloseGropChat(final long id) {
        // Dissolving runs only after the user confirms in the dialog; id is final so the callback
        // sends the group the user tapped.
        new MateriaDialogUtils(this, "确认解散群聊?", new MateriaDialogUtils.DialogClickListener() {
            @Override
            public void onClick() {
                presenter.closeGroup(id);
            }
        });
    }

    /**
     * 审核群聊
     */
    @Override
    public void onClickAuditingGroupChat(long id) {
        // Opens ThroughGroupChatActivity with this group's id.
        startActivity(ThroughGroupChatActivity.getLaunchIntent(this, id));
    }

    /**
     * 退出群聊
     */
    @Override
    public void onClickQuitGroup(long groupId) {
        // Quits at once, with no confirmation dialog, unlike dissolve.
        presenter.quitGroup(groupId);
    }
}
