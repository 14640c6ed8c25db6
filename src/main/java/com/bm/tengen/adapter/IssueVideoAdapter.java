/*
 * Backs the editable list of a video post, with each IssueBean shown as a picture row or a text
 * row according to its type. Data indices run one below adapter positions, so each handler
 * subtracts one before it reads or removes. Drag and swipe arrive through the ItemTouchAdapter
 * methods, and deletes through a delete view in each row. Text typed in a row is written into that
 * row's bean by a watcher.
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

/**
 * 发表视频功能
 */

public class IssueVideoAdapter extends RecyclerMultiAdapter<IssueBean> implements MyItemTouchCallback.ItemTouchAdapter{
    /**
     * Seeds the list with a single text entry before the delegates are registered; each delegate
     * later claims items by type.
     */
    public IssueVideoAdapter(Context mContext) {
        super(mContext);
        add(new IssueBean(IssueBean.WORDS));
        addItemViewDelegate(new IssuePictrueDelegate());
        addItemViewDelegate(new IssueContentDelegate());
    }

    /**
     * Shifts the dragged entry by adjacent swaps in data indices, one below adapter positions.
     * Example: moving from 3 to 1 is refused by the guard, while 3 to 2 swaps data 2 with data 1.
     */
    @Override
    public void onMove(int fromPosition, int toPosition) {
        Log.e("position", "fromPosition :" + fromPosition + "..." + "toPosition" + toPosition);
        // The first and the last adapter rows are never a drop target.
        if (toPosition == 0 || toPosition == getCont() - 1) {
            return;
        }
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(getData(), i - 1, i);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(getData(), i - 1, i - 2);
            }
        }
        notifyItemMoved(fromPosition, toPosition);

    }

    @Override
    public void onSwiped(int position) {
        // position is an adapter position; the header makes the data index one less.
        getData().remove(position - 1);
        notifyItemRemoved(position);
    }

    @Override
    public int getCont() {
        return getItemCount();
    }

    /**
     * A full rebind after the drag renews the positions held in tags and click listeners, which
     * notifyItemMoved leaves untouched.
     */
    @Override
    public void onMoveFinish() {
        notifyDataSetChanged();
    }

    private class IssuePictrueDelegate implements ItemViewDelegate<IssueBean> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.delegate_issue_photo;
        }

        @Override
        public boolean isForViewType(IssueBean item, int position) {
            return (item.type == IssueBean.PICTRUE);
        }

        /**
         * Loads pictruePath into the image. The delete listener keeps this bind's position and
         * removes the entry one index lower.
         */
        @Override
        public void convert(BaseAdapterHelper holder, IssueBean item, final int position) {
            holder.setImageUrl(R.id.iv_img, item.pictruePath)
                    .setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getData().remove(position - 1);
                            notifyDataSetChanged();
                        }
                    });

        }
    }

    private class IssueContentDelegate implements ItemViewDelegate<IssueBean>, View.OnClickListener {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.delegate_issue_content;
        }

        @Override
        public boolean isForViewType(IssueBean item, int position) {
            return item.type == IssueBean.WORDS;
        }

        /**
         * Tags the EditText with its adapter position before adding a watcher; MyTextWatch writes
         * only while that tag still matches the position it was made with.
         */
        @Override
        public void convert(BaseAdapterHelper helper, IssueBean item, final int position) {
            EditText editText = helper.getView(R.id.et_content);
            editText.setTag(position);
            editText.addTextChangedListener(new MyTextWatch(position, editText));
            helper.setText(R.id.et_content, item.content)
                    .setTag(R.id.tv_delete, position)
                    .setOnClickListener(R.id.tv_delete, IssueContentDelegate.this);

        }

        /**
         * Reads the adapter position from the delete view's tag, removes the entry one index lower
         * and rebinds all rows.
         */
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag() - 1;
            getData().remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the row position from its bind and the EditText it watches. It compares them on every
     * change so that text goes only to the matching bean.
     */
    private class MyTextWatch implements TextWatcher {
        private int mPosition;
        private EditText mEditText;

        public MyTextWatch(int mPosition, EditText mEditText) {
            this.mPosition = mPosition;
            this.mEditText = mEditText;
        }



        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The tag is the position of the row the view shows now; after recycling it can differ
            // from mPosition.
            int position = (int) mEditText.getTag();
            if (position == mPosition) {
                getData().get(position - 1).content = s.toString();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

}
