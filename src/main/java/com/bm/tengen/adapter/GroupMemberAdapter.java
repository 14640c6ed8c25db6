/*
 * Lists group members and shows a manage button only when the current user is the group master.
 * Master status is worked out while rows are bound and kept in a field, so it depends on row 0
 * being bound first.
 */
package com.bm.tengen.adapter;

import android.content.Context;
import android.view.View;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.GroupMemberBean;
import com.bm.tengen.util.UserHelper;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

public class GroupMemberAdapter extends QuickAdapter<GroupMemberBean> {
    private OnClickMannageListener mListener;
    /**
     * This is set when row 0 belongs to the logged-in user and is never cleared, so it stays true
     * for the rest of this adapter's life.
     */
    private boolean isGroupMaster;

    public GroupMemberAdapter(Context context, OnClickMannageListener listener) {
        super(context, R.layout.item_group_member);
        mListener = listener;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, GroupMemberBean item, int position) {
        if (position == 0 && item.uid == UserHelper.getUserId()) {
            isGroupMaster = true;
        }
        // The manage button appears only for members whose ismanage is 0, and only once
        // isGroupMaster has been set.
        helper.setText(R.id.tv_name, item.user_nicename)
                .setImageUrl(R.id.iv_avatar, item.avatar)
                .setVisible(R.id.tv_manage, item.ismanage == 0 && isGroupMaster)
                .setOnClickListener(R.id.tv_manage, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's manage button view is passed along with the member.
                        mListener.onClickManage(helper.getView(R.id.tv_manage),item);
                    }
                });
    }

    public interface OnClickMannageListener {
        void onClickManage(View view, GroupMemberBean item);
    }
}
