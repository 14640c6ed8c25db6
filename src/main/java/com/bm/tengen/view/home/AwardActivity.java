/*
 * Lets the user pick a points amount from a fixed grid and send it as a reward for a post.
 * getLaunchIntent packs the post id, author id and author name into extras. init first sets the
 * title and balance text, which reads the author name, then fills the grid, then reads the two
 * ids. submit asks the adapter for the chosen amount and passes it with both ids to the presenter.
 * The presenter's success callback, reloadAwardSuccess, shows a toast and closes the screen.
 */
package com.bm.tengen.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.tengen.R;
import com.bm.tengen.adapter.AwardAdapter;
import com.bm.tengen.presenter.AwardPresenter;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.AwardView;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;

import java.util.Arrays;

public class AwardActivity extends BaseActivity<AwardView, AwardPresenter> implements AwardView {
    /**
     * Extra keys written by getLaunchIntent and read back in init and setTitle; both sides must
     * use the same constants.
     */
    private static final String POST_ID = "post_id";
    private static final String AUTHOR_ID = "author_id";
    private static final String AUTHOR = "author";
    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.tv_integral)
    TextView tvIntegral;
    private long postId;
    private long authorId;
    /**
     * Fixed reward amounts shown in the grid; Arrays.asList turns this Integer array into the List
     * given to the adapter.
     */
    private Integer[] awardArr = {1, 10, 20, 50, 80, 100};
    private AwardAdapter awardAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_award;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        initGridView();
        // A missing extra reads as 0. The ids are only used later, in submit, so reading them
        // after the views are set up is enough.
        postId = getIntent().getLongExtra(POST_ID, 0);
        authorId = getIntent().getLongExtra(AUTHOR_ID, 0);
    }

    private void initGridView() {
        awardAdapter = new AwardAdapter(this, UserHelper.getSavedUser().integral);
        gridView.setAdapter(awardAdapter);
        awardAdapter.replaceAll(Arrays.asList(awardArr));

    }

    private void setTitle() {
        nvb.setTitle(String.format(getString(R.string.format_award), getIntent().getStringExtra(AUTHOR)),
                ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
        // Shows the saved user's current points balance followed by the points suffix.
        tvIntegral.setText(UserHelper.getSavedUser().integral + "积分");
    }

    @OnClick(R.id.bt_submit)
    public void submit() {
        int integral = awardAdapter.getCheckIntegral();
        // A result of 0 is treated as no amount chosen, so tapping submit without a selection
        // sends no request.
        if (integral != 0) {
            presenter.award(integral, postId, authorId);
        }

    }

    @Override
    protected AwardPresenter createPresenter() {
        return new AwardPresenter();
    }

    /**
     * Builds the intent this screen expects; author is the name formatted into the title by
     * setTitle.
     */
    public static Intent getLaunchIntent(Context context, long postId, long authorId, String author) {
        Intent intent = new Intent(context, AwardActivity.class);
        intent.putExtra(POST_ID, postId);
        intent.putExtra(AUTHOR_ID, authorId);
        intent.putExtra(AUTHOR, author);
        return intent;
    }

    @Override
    public void reloadAwardSuccess() {
        showToast("打赏成功");
        finish();
    }
}
