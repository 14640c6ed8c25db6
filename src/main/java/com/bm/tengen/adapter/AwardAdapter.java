/*
 * Picker for reward points. Each Integer is an amount, shown as selected when the user's integral
 * covers it. Tapping an affordable row moves the check mark to it, and getCheckIntegral returns
 * the chosen amount.
 */
package com.bm.tengen.adapter;

import android.content.Context;
import android.view.View;

import com.bm.tengen.R;
import com.calmeto.utils.ToastMgr;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

/**
 * 打赏Adapter
 */

public class AwardAdapter extends QuickAdapter<Integer> implements View.OnClickListener {

    /**
     * -1 means nothing is chosen yet.
     */
    private int checkPosition = -1;
    private int integral;

    public AwardAdapter(Context context, int integral) {
        super(context, R.layout.item_award);
        this.integral = integral;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, Integer item, int position) {
        // The position tag lets onClick map the tapped view back to its item.
        helper.setText(R.id.tv_award, String.valueOf(item))
                .setSelected(R.id.tv_award, item.intValue() <= integral)
                .setVisible(R.id.iv_check, checkPosition == position)
                .setOnClickListener(R.id.tv_award, this)
                .setTag(R.id.tv_award, position);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // Ignores a repeat tap and any amount above integral. For example, with an integral of 50,
        // a row of 100 is refused and a row of 20 is taken.
        if (checkPosition == position || getItem(position) > integral) return;
        checkPosition = position;
        notifyDataSetChanged();
    }

    public Integer getCheckIntegral() {
        // Returns 0 and shows a toast when nothing is chosen, so callers must treat 0 as no
        // choice.
        if (checkPosition == -1) {
            ToastMgr.show("请选择积分");
            return 0;
        } else {
            return getItem(checkPosition);
        }
    }
}
