/*
 * Lists a group's members with paging, keyword search and per-member management. The group id
 * arrives as an intent extra; init reads it and loads the list, and later loads go through the
 * presenter with the same id and the current keyword, whether started by pull-to-refresh,
 * load-more, the search key or refreshList. The presenter answers with reloadList, which replaces
 * or appends rows, and with callbacks that stop or disable the pull layout. Tapping a member's
 * manage control opens a popup whose remove and gag choices come back here and go to the
 * presenter.
 */
package com.bm.tengen.view.mine.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.adapter.GroupMemberAdapter;
import com.bm.tengen.model.bean.GroupMemberBean;
import com.bm.tengen.presenter.GroupChatMemberPresenter;
import com.bm.tengen.view.interfaces.GroupChatMemberView;
import com.bm.tengen.widget.MemmberManagePopupWindow;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;

import java.util.List;

public class GroupChatMemberActivity extends BaseActivity<GroupChatMemberView, GroupChatMemberPresenter> implements GroupChatMemberView, PtrAutoLoadMoreLayout.RefreshLoadCallback, View.OnKeyListener, GroupMemberAdapter.OnClickMannageListener ,MemmberManagePopupWindow.OnClickManageListener {
    /**
     * Intent extra key shared by getLaunchIntent and init.
     */
    private static final String ID = "groupId";

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.ptrLayout)
    PtrAutoLoadMoreLayout<ListView> ptrLayout;

    private GroupMemberAdapter adapter;
    private long groupId;
    /**
     * Starts empty, so the first load sends an empty keyword; onKey replaces it and every later
     * load reuses it.
     */
    private String keyWord = "";
    private MemmberManagePopupWindow popupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.act_group_chat_member;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle();
        initListView();
        // Defaults to 0 when the extra is absent, and that 0 is then sent to the presenter as the
        // group id.
        groupId = getIntent().getLongExtra(ID, 0);
        // true asks for a reload, which reloadList treats as replacing the adapter contents rather
        // than appending.
        presenter.getListData(true, groupId,keyWord);
        etSearch.setOnKeyListener(this);
        popupWindow = new MemmberManagePopupWindow(this,this);
    }

    private void initListView() {
        ptrLayout.setRefreshLoadCallback(this);
        adapter = new GroupMemberAdapter(this, this);
        ptrLayout.getPtrView().setAdapter(adapter);
    }

    private void initTitle() {
        nav.setBackgroundColor(ContextCompat.getColor(this, R.color.title));
        nav.setTitle(getString(R.string.group_member), ContextCompat.getColor(this, R.color.white));
        nav.showBack();
    }

    @Override
    protected GroupChatMemberPresenter createPresenter() {
        return new GroupChatMemberPresenter();
    }

    public static Intent getLaunchIntent(Context context, long targetId) {
        Intent intent = new Intent(context, GroupChatMemberActivity.class);
        intent.putExtra(ID, targetId);
        return intent;
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        presenter.getListData(false, groupId,keyWord);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // A refresh re-enables load-more, which onAllPageLoaded may have turned off; only a
        // refresh the frame does not mark as automatic starts a new reload here.
        ptrLayout.enableLoading();
        if (!frame.isAutoRefresh())
            presenter.getListData(true,groupId,keyWord);
    }

    @Override
    public void showLoading() {
        ptrLayout.setRefreshing();
    }

    @Override
    public void hideEmptyHint() {
        ptrLayout.complete();
    }

    @Override
    public void showEmptyHint() {
        super.showEmptyHint();
        // Clears the rows so the empty hint is not shown beside a stale list.
        adapter.clear();
    }

    @Override
    public void onLoadingCompleted() {
        ptrLayout.complete();
    }

    @Override
    public void onAllPageLoaded() {
        ptrLayout.disableLoading();
    }

    @Override
    public void reloadList(boolean reload, List<GroupMemberBean> data) {
        // reload true replaces all rows; false appends the next page after the existing ones.
        if (reload)
            adapter.replaceAll(data);
        else
            adapter.addAll(data);
    }

    @Override
    public void refreshList() {
        presenter.getListData(true, groupId,keyWord);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Any event with the enter key code, down or up, hides the keyboard and reruns the search;
        // returning false leaves the key to the EditText's own handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Stored so refresh and load-more keep filtering by the submitted text.
            keyWord = getText(etSearch);
            presenter.getListData(true, groupId,keyWord);
        }
        return false;
    }

    @Override
    public void onClickManage(View view ,GroupMemberBean bean) {
        // The -250 and -85 pixel offsets shift the popup left and up from the tapped view; the
        // bean goes with it so the popup's choices report back for that member.
        popupWindow.showAsDropDown(view,-250,-85,bean);
    }

    @Override
    public void onClickRemove(GroupMemberBean bean) {
        presenter.removeRemenber(bean.uid,groupId);
    }

    @Override
    public void onClickGag(GroupMemberBean bean) {
        // A member whose isgag is 1 has the gag removed; any other value, 0 included, gets one
        // set, so the same action toggles.
        if(bean.isgag ==1)
            presenter.removeGag(bean.uid,groupId);
        else
            presenter.setGag(bean.uid,groupId);
    }
}
