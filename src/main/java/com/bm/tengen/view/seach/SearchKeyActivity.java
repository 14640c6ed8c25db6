/*
 * Search entry screen: it lists hot keywords and saved history keywords as tags, and opens
 * SeachListActivity with a keyword when a tag is tapped or Enter is pressed in the text field.
 * init sizes the top spacer, asks the presenter for keywords and registers the key listener, while
 * onResume asks for the history each time the screen comes to the front. The presenter answers
 * through reloadHotKeyword and reloadHistoryKeyword, which build the tag adapters. Tapping delete
 * clears the saved history and asks for it again so the section refreshes.
 */
package com.bm.tengen.view.seach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.tengen.R;
import com.bm.tengen.constants.Constant;
import com.bm.tengen.model.bean.SearchKeywordBean;
import com.bm.tengen.presenter.SearchKeyPresenter;
import com.bm.tengen.util.WindowUtils;
import com.bm.tengen.view.interfaces.SearchKeyView;
import com.calmeto.base.BaseActivity;
import com.calmeto.utils.PreferencesHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchKeyActivity extends BaseActivity<SearchKeyView, SearchKeyPresenter> implements SearchKeyView,
        View.OnKeyListener {

    @Bind(R.id.ll_history_search)
    LinearLayout llHistorySeach;
    @Bind(R.id.tl_history_search)
    TagFlowLayout tlHistorySearch;
    @Bind(R.id.tl_hot_search)
    TagFlowLayout tlHotSearch;
    @Bind(R.id.et_seach)
    EditText et_seach;
    @Bind(R.id.tv_cancle)
    TextView tv_cancle;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.tv_hot_search)
    TextView tvHotSearch;

    /**
     * Replaced by a new adapter on every history reload.
     */
    private TagAdapter<String> historyAdapter;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, SearchKeyActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_seach_key;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows init, so the presenter is already created; the history is reloaded on
        // every return to this screen.
        presenter.getHistoryKeyword();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle();
        presenter.getKeyword();
        et_seach.setOnKeyListener(this);
    }

    private void initTitle() {
        int statusBarHeight = WindowUtils.getStatusBarHeight(this);
        // When a status bar height is reported, the spacer grows to that height plus the dp8
        // dimension.
        if (statusBarHeight != 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = (int) (statusBarHeight + getResources().getDimension(R.dimen.dp8));
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void reloadHotKeyword(final List<SearchKeywordBean> data) {
        if (data != null && data.size() != 0) {
            initHotList(data);
        } else {
            // With null or no data only the hot-search title is hidden, and initHotList is not
            // called.
            tvHotSearch.setVisibility(View.GONE);
        }
    }

    @Override
    public void reloadHistoryKeyword(List list) {
        if (list != null && list.size() != 0) {
            llHistorySeach.setVisibility(View.VISIBLE);
        } else {
            llHistorySeach.setVisibility(View.GONE);
        }
        // Rebuilt even for an empty list, so tags from an earlier load do not remain.
        initHistoryList(list);
    }

    private void initHotList(final List<SearchKeywordBean> data) {
        // At most one tag can be selected at a time.
        tlHotSearch.setMaxSelectCount(1);
        tlHotSearch.setAdapter(new TagAdapter<SearchKeywordBean>(data) {
            @Override
            public View getView(FlowLayout parent, int position, SearchKeywordBean item) {
                // Inflated against the flow layout for its layout params but not attached; the
                // returned view is left for the TagFlowLayout to add.
                TextView tv = (TextView) LayoutInflater.from(SearchKeyActivity.this).inflate(R.layout.item_tag,
                        tlHotSearch, false);
                tv.setText(item.keyword);
                return tv;
            }
        });

        tlHotSearch.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes the same data list the adapter was built from; returning
                // true marks the tap handled.
                startActivity(SeachListActivity.getLaunchIntent(SearchKeyActivity.this, data.get(position).keyword));
                return true;
            }
        });
    }

    private void initHistoryList(final List<String> list) {
        tlHistorySearch.setMaxSelectCount(1);
        historyAdapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(SearchKeyActivity.this).inflate(R.layout.item_tag,
                        tlHistorySearch, false);
                tv.setText(s);
                return tv;
            }
        };
        tlHistorySearch.setAdapter(historyAdapter);

        tlHistorySearch.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Each reload installs a new listener over its own list, so the position refers to
                // the list currently shown.
                startActivity(SeachListActivity.getLaunchIntent(SearchKeyActivity.this, list.get(position)));
                return true;
            }
        });
    }

    @Override
    protected SearchKeyPresenter createPresenter() {
        return new SearchKeyPresenter();
    }

    @OnClick({R.id.tv_cancle, R.id.iv_delete})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.iv_delete:
                // Reloading right after removal lets reloadHistoryKeyword hide the history section
                // if the list comes back empty.
                PreferencesHelper.removeList(Constant.KEYWORD);
                presenter.getHistoryKeyword();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Inside this branch the keyboard is hidden on every Enter event, down or up, even when
        // the field is empty.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            //先隐藏键盘
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            //再取出搜索内容，跳转
            // the key comes as a down and an up, and repeats while held: only the first down
            // starts a search
            if (!TextUtils.isEmpty(getText(et_seach)) && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                //跳转到搜索内容页面
                startActivity(SeachListActivity.getLaunchIntent(SearchKeyActivity.this, getText(et_seach)));
            }
        }
        // False leaves the key unconsumed, so the EditText still gets its own Enter handling.
        return false;
    }
}
