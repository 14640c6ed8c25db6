/*
 * Lists requests to join a group chat, showing each applicant's avatar, name, time and stated
 * reason. Rows whose joinstate is already decided show a status label and hide the pass and reject
 * buttons. Undecided rows show the buttons, which report the applicant's uid to the listener given
 * at construction.
 */
package com.bm.tengen.adapter;

import android.content.Context;
import android.view.View;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.GroupChatBean;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

public class ThroughGroupChatAdapter extends QuickAdapter<GroupChatBean> {

    /**
     * Receives pass and reject taps. It is called without a null check, so it must be set.
     */
    private OnThrouGhGroupItemClickListener mListener;

    public interface OnThrouGhGroupItemClickListener {
        void onClickPass(long uid);

        void onClickReject(long uid);
    }

    public ThroughGroupChatAdapter(Context context, int layoutResId, OnThrouGhGroupItemClickListener listener) {
        super(context, layoutResId);
        mListener = listener;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final GroupChatBean item, int position) {
        // joinstate -1 shows "rejected" and 1 shows "approved", and both hide the action buttons.
        // Any other value shows them and clears the label a reused row view may still hold.
        if (item.joinstate == -1) {
            helper.setText(R.id.tv_status, "已驳回");
            helper.setVisible(R.id.ll, false);
        }else if(item.joinstate == 1){
            helper.setText(R.id.tv_status, "已通过");
            helper.setVisible(R.id.ll, false);
        } else {
            helper.setText(R.id.tv_status, "");
            helper.setVisible(R.id.ll, true);
        }
        // The reason text is prefixed with a label reading "reason for application:".
        helper.setImageUrl(R.id.iv_avatar, R.mipmap.empty_avater_img, item.avatar)
                .setText(R.id.tv_name, item.user_nicename)
                .setText(R.id.tv_time, item.createtime)
                .setText(R.id.tv_describe, "申请理由:" + item.content)
                .setOnClickListener(R.id.tv_pass, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the uid is passed. The row does not change joinstate itself, so its
                        // label updates only when the caller rebinds with new data.
                        mListener.onClickPass(item.uid);
                    }
                })
                .setOnClickListener(R.id.tv_turn_down, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onClickReject(item.uid);
                    }
                });
    }
}
