/*
 * Binds MessageBean system notices, giving each row the fixed heading 系统通知 in tv_name and the
 * notice text from message in tv_content, inside a caller-supplied layout that must hold both
 * views.
 */
package com.bm.tengen.adapter;

import android.content.Context;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.MessageBean;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

/*
*   系统通知 Adapter
*/
public class NotificationMessageAdapter extends QuickAdapter<MessageBean> {
    public NotificationMessageAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, MessageBean item, int position) {
        helper.setText(R.id.tv_name, "系统通知").setText(R.id.tv_content, item.message);
    }
}
