/*
 * Adapter for the draft list. Each DraftsListBean's content holds an escaped JSON array of
 * DraftsBean blocks. convert unescapes it, parses it with Gson and uses the text of the first
 * type-0 block as the preview. The resubmit button hands the whole draft to the listener.
 */
package com.bm.tengen.adapter;

import android.content.Context;
import android.view.View;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.DraftsBean;
import com.bm.tengen.model.bean.DraftsListBean;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 草稿列表适配器
 */

public class DraftsAdapter extends QuickAdapter<DraftsListBean> {

    private onClickSubmitListener mListener;

    public DraftsAdapter(Context context, int layoutResId, onClickSubmitListener listener) {
        super(context, layoutResId);
        mListener = listener;
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, final DraftsListBean item, int position) {
        Gson gson = new Gson();
        // The server escapes backslashes and quotes (as PHP's addslashes does); each backslash and the
        // char after it become that char. For example, [{\"text\":\"a\\nb\"}] becomes [{"text":"a\nb"}].
        String json = item.content.replaceAll("\\\\(.)", "$1");
        // Gson returns null for empty input, which the null check below covers. Malformed JSON
        // throws JsonSyntaxException out of convert.
        List<DraftsBean> draftsBeens = gson.fromJson(json, new TypeToken<List<DraftsBean>>() {
        }.getType());
        // Stays empty when the list is null or empty, or has no type-0 block. For example, with
        // blocks of type 1 then type 0, the preview takes the second block's text.
        String text = "";
        if (draftsBeens != null && draftsBeens.size() > 0) {
            for (DraftsBean draftsBean : draftsBeens) {
                if (draftsBean.type == 0) {
                    text = draftsBean.text;
                    break;
                }

            }
        }
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_time, item.createtime)
                .setImageUrl(R.id.iv_pic, R.mipmap.empty_image, item.pic)
                .setText(R.id.tv_content, text)
                .setOnClickListener(R.id.tv_resubmit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the whole DraftsListBean, not only an id.
                        mListener.onClickSubmit(item);
                    }
                });
    }

    public interface onClickSubmitListener {
        void onClickSubmit(DraftsListBean item);
    }
}
