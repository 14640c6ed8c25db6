/*
 * Shows the personal page: a header with the saved user's name, level, points, follow and fan
 * counts and avatar, above a grid of entries that each open another screen. init runs once to size
 * the status-bar spacer and fill the grid from AnalogData. onResume rebuilds the header each time
 * the fragment shows again, so a login or logout made on another screen appears on return. Header
 * taps go through CheckLoginStatus before navigating. Grid taps check UserHelper's login flag and
 * send logged-out users to LoginActivity.
 */
package com.bm.tengen.view.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.tengen.R;
import com.bm.tengen.adapter.MineGridViewAdapter;
import com.bm.tengen.model.bean.MineGridViewBean;
import com.bm.tengen.model.bean.User;
import com.bm.tengen.util.AnalogData;
import com.bm.tengen.util.CheckLoginStatus;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.util.WindowUtils;
import com.bm.tengen.view.entry.LoginActivity;
import com.bm.tengen.view.mine.fans.FansActivity;
import com.bm.tengen.view.mine.fishingfiled.MyFishingFieldActivity;
import com.bm.tengen.view.mine.fishingstore.MyFishingShopActivity;
import com.bm.tengen.view.mine.integral.IntegralShopActivity;
import com.bm.tengen.view.mine.message.GroupChatActivity;
import com.bm.tengen.view.mine.message.MessageCenterActivity;
import com.bm.tengen.view.setting.SettingActivity;
import com.bm.tengen.widget.CircleImageView;
import com.calmeto.views.NoScrollingGridView;
import com.bumptech.glide.Glide;
import com.calmeto.base.BaseFragment;
import com.calmeto.base.BasePresenter;

import java.util.List;

public class MineFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.gv)
    NoScrollingGridView gv;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.iv_img)
    CircleImageView circleImageView;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_level)
    TextView tvLevel;
    @Bind(R.id.tv_integral)
    TextView tvIntegral;
    @Bind(R.id.tv_follow)
    TextView tvFollow;
    @Bind(R.id.tv_fanse)
    TextView tvFanse;

    /**
     * Holds the grid entries in the order from AnalogData; onItemClick relies on that order by
     * position.
     */
    private List<MineGridViewBean> list;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_mine;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle();
        initGridView();
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isLogin = UserHelper.getLoginStatus();
        initUserInfo(isLogin);
    }

    /**
     * A missing saved user overrides the passed flag and also clears the stored login status, so
     * the user fields below are only read when user is non-null. For example, a flag of true with
     * no saved user shows the placeholder name, V0 and three zeros.
     */
    private void initUserInfo(boolean isLogin) {
        User user = UserHelper.getSavedUser();
        if (user == null) {
            isLogin = false;
            UserHelper.setLoginStatus(false);
        }
        tvUserName.setText(!isLogin ? "请登录" : user.user_nicename);
        tvLevel.setText(!isLogin ? "V0" : user.user_level);
        tvIntegral.setText(!isLogin ? "0" : String.valueOf(user.integral));
        // tvFanse takes followcount and tvFollow takes foucscount, so these two mappings must
        // change together with the User fields.
        tvFanse.setText(!isLogin ? "0" : String.valueOf(user.followcount));
        tvFollow.setText(!isLogin ? "0" : String.valueOf(user.foucscount));
        // When logged out the model is an empty string, and error() gives the default avatar image
        // if the load fails; thumbnail(0.5f) first shows a half-size version.
        Glide.with(this).load(!isLogin ? "" : user.avatar).error(R.mipmap.empty_avater_img).thumbnail(0.5f).into(circleImageView);
    }

    // Sizes the top spacer view to the status bar height.
    private void initTitle() {
        // A height of 0 leaves the spacer at the height the layout gives it.
        int top = WindowUtils.getStatusBarHeight(getActivity());
        if (top != 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = top;
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initGridView() {
        list = AnalogData.MineGridViewData(getContext());
        // The listener is set before replaceAll fills the adapter, so items are clickable as soon
        // as they appear.
        MineGridViewAdapter adapter = new MineGridViewAdapter(getActivity(), R.layout.item_mine_grid_view);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(this);
        adapter.replaceAll(list);
    }

    @OnClick(R.id.iv_img)
    public void clickHead() {
        // Opens profile editing only when the login check returns true.
        if (CheckLoginStatus.getInstance().check(getActivity()))
            startActivity(EditDataActivity.getLaunchIntent(getActivity()));
    }

    @OnClick(R.id.ll_follow)
    public void click() {
        // The follow area passes 0 and the fans area passes 1, so FansActivity gets the same
        // activity with a different list type.
        if (CheckLoginStatus.getInstance().check(getActivity()))
            startActivity(FansActivity.getLaunchIntent(getActivity(), 0));
    }

    @OnClick(R.id.ll_fans)
    public void toFans() {
        if (CheckLoginStatus.getInstance().check(getActivity()))
            startActivity(FansActivity.getLaunchIntent(getActivity(), 1));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid taps read the stored flag directly instead of CheckLoginStatus, and any tap while
        // logged out opens the login screen.
        if (!UserHelper.getLoginStatus()) {
            startActivity(LoginActivity.getLaunchIntent(getContext()));
            return;
        }
        // Positions 0 to 8 must match the order of the AnalogData entries; a position above 8 does
        // nothing. Reordering or adding grid items means editing these cases too.
        switch (position) {
            case 0:
                startActivity(MessageCenterActivity.getLaunchIntent(getActivity()));
                break;
            case 1:
                startActivity(MyPostActivity.getLaunchIntent(getActivity()));
                break;
            case 2:
                startActivity(MyFishingFieldActivity.getLaunchIntent(getActivity()));
                break;
            case 3:
                startActivity(MyFishingShopActivity.getLaunchIntent(getActivity()));
                break;
            case 4:
                startActivity(MyCollectionActivity.getLaunchIntent(getActivity()));
                break;
            case 5:
                startActivity(GroupChatActivity.getLaunchIntent(getActivity()));
                break;
            case 6:
                startActivity(IntegralShopActivity.getLaunchIntent(getActivity()));
                break;
            case 7:
                startActivity(DraftsActivity.getLaunchIntent(getContext()));
                break;
            case 8:
                startActivity(SettingActivity.getLaunchIntent(getContext()));
                break;
        }
    }
}
