/*
 * Backs an editable list of picture and text blocks that can be dragged to reorder, swiped away or
 * deleted with a button. Throughout, adapter position p maps to data index p-1, and the first and
 * last adapter positions are never accepted as move targets. Touch callbacks change getData()
 * directly and then notify the adapter. Each delegate stores its bound position on views or in a
 * text watcher, so reorders and deletes end with a full refresh.
 */
package com.bm.tengen.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.bm.tengen.R;
import com.bm.tengen.helper.MyItemTouchCallback;
import com.bm.tengen.model.bean.IssueBean;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.multi.ItemViewDelegate;
import com.calmeto.utils.adapter.recycler.RecyclerMultiAdapter;

import java.util.Collections;

public class IssueFishingStoreAdapter extends RecyclerMultiAdapter<IssueBean> implements MyItemTouchCallback.ItemTouchAdapter {

    public IssueFishingStoreAdapter(Context context) {
        super(context);
        addItemViewDelegate(new IssuePictrueDelegate());
        addItemViewDelegate(new IssueContentDelegate());
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        Log.e("position","fromPosition :"+fromPosition+"...toPosition"+toPosition);
        // A move onto position 0 or onto the last position is ignored, and nothing is notified.
        if (toPosition!=0&&toPosition!=getCont()-1){
            if (fromPosition<toPosition){
                // Adjacent swaps on data indexes carry the item along. A move from 2 to 4 swaps
                // indexes 1↔2 and then 2↔3, so the item at index 1 ends at index 3, which is
                // adapter position 4.
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(getData(),i-1,i);
                }
            }else {
                // Moving backwards from 4 to 2 swaps 3↔2 and then 2↔1, leaving the item from index
                // 3 at index 1.
                for (int i = fromPosition; i >toPosition; i--) {
                    Collections.swap(getData(),i-1,i-2);
                }
            }
            this.notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void onSwiped(int position) {
        // The data index is one below the swiped adapter position, while the removal notice uses
        // the adapter position itself.
        getData().remove(position - 1);
        this.notifyItemRemoved(position);
    }

    @Override
    public int getCont() {
        return getItemCount();
    }

    @Override
    public void onMoveFinish() {
        // Rebinds every row so the positions captured in delete listeners, tags and text watchers
        // match the new order.
        notifyDataSetChanged();
    }

    private class IssuePictrueDelegate implements ItemViewDelegate<IssueBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.delegate_issue_photo;
        }

        @Override
        public boolean isForViewType(IssueBean item, int position) {
            return item.type == IssueBean.PICTRUE;
        }

        @Override
        public void convert(BaseAdapterHelper helper, IssueBean item, final int position) {
            helper.setImageUrl(R.id.iv_img,item.pictruePath)
                    .setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is the one captured at bind time, so this depends on rows
                            // being rebound after any reorder. The full refresh then renumbers the
                            // remaining rows.
                            getData().remove(position-1);
                            notifyDataSetChanged();
                        }
                    });
        }

    }

    private class IssueContentDelegate implements ItemViewDelegate<IssueBean>,View.OnClickListener {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.delegate_issue_content;
        }

        @Override
        public boolean isForViewType(IssueBean item, int position) {
            return item.type == IssueBean.WORDS;
        }

        @Override
        public void convert(BaseAdapterHelper helper, IssueBean item, int position) {
            EditText editText = helper.getView(R.id.et_content);
            // The tag holds the position this EditText is currently bound to. The watcher of an
            // earlier bind is taken off a recycled view before the new one is added.
            editText.setTag(position);
            editText.removeTextChangedListener((TextWatcher) editText.getTag(R.id.et_content));
            MyTextWatch watch = new MyTextWatch(position,editText);
            editText.setTag(R.id.et_content, watch);
            editText.addTextChangedListener(watch);
            // The delete button's tag holds the adapter position, which onClick turns into a data
            // index.
            helper.setText(R.id.et_content,item.content)
                    .setTag(R.id.tv_delete,position)
                    .setOnClickListener(R.id.tv_delete,this);
        }

        @Override
        public void onClick(View v) {
            // A tag of 3 removes data index 2, and the full refresh then rebinds the rows with
            // their new positions.
            int position = (int) v.getTag()-1;
            getData().remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Writes EditText changes back into the bound IssueBean's content, at data index mPosition-1.
     */
    private class MyTextWatch implements TextWatcher {
        private int mPosition;
        private EditText mEditText;

        public MyTextWatch(int position, EditText editText) {
            this.mPosition = position;
            this.mEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A recycled EditText carries a newer position tag, so an older watcher still attached
            // no longer matches and writes nothing.
            int position = (int) mEditText.getTag();
            if (position==mPosition){
                getData().get(position-1).content = s.toString();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
