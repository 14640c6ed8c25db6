/*
 * Screen for a saved image-and-text post draft, built on the act_issue_pictrue layout. On init it
 * only sets up the title bar; the draft bean passed by getLaunchIntent is stored in the intent
 * under the BEAN key.
 */
package com.bm.tengen.view.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.adapter.IssueNoteAdapter;
import com.bm.tengen.model.bean.DraftsListBean;
import com.bm.tengen.presenter.ImageWordPostDraftsPresenter;
import com.bm.tengen.view.interfaces.ImageWordPostDraftsView;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;

public class ImageWordPostDraftsActivity extends BaseActivity<ImageWordPostDraftsView, ImageWordPostDraftsPresenter> implements
        ImageWordPostDraftsView {

    /**
     * This is the intent-extra key that getLaunchIntent writes the draft under.
     */
    private static final String BEAN = "bean";
    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private IssueNoteAdapter adapter;
    private String topImagePath;
    private int position;

    private boolean isSave;

    @Override
    protected int getLayoutId() {
        return R.layout.act_issue_pictrue;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Sets a white issue_note title and a back button on the title-coloured nav bar.
        initTitle();


    }


    private void initTitle() {
        nvb.setTitle(getString(R.string.issue_note), ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
    }

    @Override
    protected ImageWordPostDraftsPresenter createPresenter() {
        return new ImageWordPostDraftsPresenter();
    }


    /**
     * The draft is put in the intent as an extra, so DraftsListBean must be Serializable or
     * Parcelable for this putExtra call to compile.
     */
    public static Intent getLaunchIntent(Context context, DraftsListBean item) {
        Intent intent = new Intent(context, ImageWordPostDraftsActivity.class);
        intent.putExtra(BEAN, item);
        return intent;
    }
}
