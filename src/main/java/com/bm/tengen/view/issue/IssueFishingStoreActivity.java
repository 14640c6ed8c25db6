/*
 * Screen for publishing a fishing spot, built as one RecyclerView with three parts: a header form,
 * a middle list of text and image blocks held by IssueNoteAdapter that can be dragged into a new
 * order, and a footer menu that adds blocks. The inner holders write into shared activity fields:
 * topImagePath from the photo picker, identity from the radio group, and lat, lon and
 * locationAddress from the map result in onActivityResult. release hands the cover path, form
 * values and block list to the presenter's upTopImage. realoadContent, given a map of block
 * contents, joins them into one text for presenter.release, and reloadSuccess shows a message and
 * closes the screen.
 */
package com.bm.tengen.view.issue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.bm.tengen.R;
import com.bm.tengen.constants.Constant;
import com.bm.tengen.adapter.IssueNoteAdapter;
import com.bm.tengen.helper.MyItemTouchCallback;
import com.bm.tengen.helper.OnRecyclerItemClickListener;
import com.bm.tengen.helper.SpaceItemDecoration;
import com.bm.tengen.model.bean.IssueBean;
import com.bm.tengen.presenter.IssueFishingStorePresenter;
import com.bm.tengen.view.interfaces.IssueFishingStoreView;
import com.bm.tengen.view.location.SelectAddressOnMapActivity;
import com.bm.tengen.widget.NavBar;
import com.bumptech.glide.Glide;
import com.calmeto.base.BaseActivity;
import com.calmeto.base.BaseInnerViewHolder;
import com.calmeto.photo.view.ImageSelectorActivity;
import com.calmeto.utils.ToastMgr;
import com.calmeto.views.navigation.AndroidBug5497Workaround;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能：发布建钓点
 */
public class IssueFishingStoreActivity extends BaseActivity<IssueFishingStoreView, IssueFishingStorePresenter> implements IssueFishingStoreView {

    /**
     * Identity codes sent to the presenter; the header's radio group switches between them.
     */
    private final static int IDENTITY_ANGLER = 1;                       //作为一个钓者
    private final static int IDENTITY_BOSS = 2;                         //作为一个老板

    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private IssueNoteAdapter issueAdapter;
    private HeadViewHolder headViewHolder;
    private FootViewHolder footViewHolder;
    /**
     * Path of the chosen cover picture. It stays null until the header's callBackPhotoUrl runs,
     * and release passes it as it is.
     */
    private String topImagePath;
    /**
     * Both coordinates stay 0.0 until a place is picked on the map, and both presenter calls read
     * them.
     */
    private double lat;
    private double lon;
    /**
     * Starts as angler, so a user who never touches the radio group still sends code 1. It is
     * passed to both presenter calls.
     */
    public int identity = IDENTITY_ANGLER;
    /**
     * Built from the picked place in onActivityResult. It is null until then and is sent only in
     * presenter.release.
     */
    private String locationAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.act_issue_fishing_store;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AndroidBug5497Workaround.assistActivity(this);
        nvb.setTitle(getString(R.string.add_fishing_store), ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
        // The nav bar's right text and the tv_release view both call release, so either one
        // publishes.
        nvb.showRightText(R.string.issue, ContextCompat.getColor(this, R.color.white), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                release();
            }
        });
        initRecyclerView();
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        issueAdapter = new IssueNoteAdapter(this);
        //标题
        View headView = LayoutInflater.from(this).inflate(R.layout.item_fishing_store_title, recyclerView, false);
        View footView = LayoutInflater.from(this).inflate(R.layout.item_bottom_menu, recyclerView, false);
        issueAdapter.addHeaderView(headView);
        issueAdapter.addFooterView(footView);
        // The holders wrap the same views that were handed to the adapter, so their fields point
        // at the rows the list shows.
        headViewHolder = new HeadViewHolder(headView);
        footViewHolder = new FootViewHolder(footView);
        recyclerView.setAdapter(issueAdapter);
        //添加分割线
        int space = getResources().getDimensionPixelSize(R.dimen.dp10);
        recyclerView.addItemDecoration(new SpaceItemDecoration(space));
        //拖拽效果
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(issueAdapter));
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
            }
        });
    }

    /**
     * 发布钓点
     */
    @OnClick(R.id.tv_release)
    public void release() {
        // Form text is read when the user taps release. The cover path, coordinates and identity
        // are whatever the pickers and radio group last stored, or their defaults.
        presenter.upTopImage(topImagePath, lat, lon, getText(headViewHolder.etDetailsAddress),
                getText(headViewHolder.etPhone), issueAdapter.getData(), identity, getText(headViewHolder.etName), 0);
    }

    @Override
    public void reloadSuccess(String msg) {
        // Shows the message from the presenter, then closes the screen.
        ToastMgr.show(msg);
        finish();
    }

    @Override
    public void realoadContent(HashMap<String, String> map) {
        // The remarks come first, then the entries read by the string keys "0" to size-1 and
        // joined in that order. Picture blocks (type 1) are wrapped in img tags, text is kept
        // as-is. For example, remarks "r", text "a" and url u give "ra[img]u[/img]".
        StringBuilder builder = new StringBuilder(getText(headViewHolder.etRemarks));
        // i is used both as the map key and as the adapter position, so the map needs one entry
        // per block, in the adapter's current order.
        for (int i = 0; i < map.size(); i++) {
            String url = map.get("" + i);
            //按块的类型区分图片
            if (issueAdapter.getData().get(i).type == 1) {
                builder.append("[img]" + url + "[/img]");
            } else {
                builder.append(url);
            }
        }
        // Unlike upTopImage, this call gets the joined text and locationAddress in place of the
        // block list and cover path.
        presenter.release(lat, lon, getText(headViewHolder.etDetailsAddress),
                getText(headViewHolder.etPhone), builder.toString(), identity, getText(headViewHolder.etName), 0, locationAddress);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the map picker opened by selectAddress is handled; a
        // cancelled pick keeps the earlier location.
        if (requestCode == Constant.SELECT_ADDRESS && RESULT_OK == resultCode) {
            PoiItem item = (PoiItem) data.getExtras().get("location");
            // A null place leaves lat, lon and the shown location unchanged.
            if (item != null) {
                lat = item.getLatLonPoint().getLatitude();
                lon = item.getLatLonPoint().getLongitude();
                // The parts are joined with no separator: city "A", area "B" and snippet "C" give
                // "ABC".
                locationAddress = item.getCityName() + item.getAdName() + item.getSnippet();
                headViewHolder.etLocation.setText(locationAddress);
            }
        }
    }

    @Override
    protected IssueFishingStorePresenter createPresenter() {
        return new IssueFishingStorePresenter();
    }

    /**
     * An inner class, so it writes the activity's identity and topImagePath and takes the picker's
     * result for the cover image.
     */
    class HeadViewHolder extends BaseInnerViewHolder implements ImageSelectorActivity.SelectorPhotoListener {

        public HeadViewHolder(View view) {
            super(view);
            // rgIdentity is used right after super(view), so the base constructor must have bound
            // the fields by then.
            rgIdentity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Any id other than the two buttons leaves identity as it was.
                    switch (checkedId) {
                        case R.id.rb_angler:                //钓者
                            identity = IDENTITY_ANGLER;
                            break;
                        case R.id.rb_boss:                  //老板
                            identity = IDENTITY_BOSS;
                            break;
                    }
                }
            });
        }

        @Bind(R.id.iv_image)
        ImageView ivImage;
        @Bind(R.id.rl_take_photo)
        RelativeLayout rlTakePhoto;
        @Bind(R.id.tv_change)
        TextView tvChange;
        @Bind(R.id.et_name)
        EditText etName;
        @Bind(R.id.et_location)
        TextView etLocation;
        @Bind(R.id.et_details_address)
        EditText etDetailsAddress;
        @Bind(R.id.et_phone)
        EditText etPhone;
        @Bind(R.id.et_remarks)
        EditText etRemarks;
        @Bind(R.id.rg_identity)
        RadioGroup rgIdentity;

        @OnClick(R.id.ll_select_address)
        public void selectAddress() {
            startActivityForResult(SelectAddressOnMapActivity.getLaunchIntent(IssueFishingStoreActivity.this), Constant.SELECT_ADDRESS);
        }

        @OnClick(R.id.rl_take_photo)
        public void selectPhoto() {
            // Single mode with a limit of 1, and the result comes back to this holder's
            // callBackPhotoUrl.
            ImageSelectorActivity.start(IssueFishingStoreActivity.this, 1, ImageSelectorActivity.MODE_SINGLE,
                    true, true, true, false, this);
        }

        @OnClick(R.id.tv_change)
        public void changePhoto() {
            ImageSelectorActivity.start(IssueFishingStoreActivity.this, 1, ImageSelectorActivity.MODE_SINGLE,
                    true, true, true, false, this);
        }

        @Override
        public void callBackPhotoUrl(ArrayList<String> path) {
            // Swaps the take-photo area for the change button, then loads the first path into the
            // cover image; single mode returns one path.
            headViewHolder.rlTakePhoto.setVisibility(View.GONE);
            headViewHolder.tvChange.setVisibility(View.VISIBLE);
            topImagePath = path.get(0);
            Glide.with(IssueFishingStoreActivity.this)
                    .load(topImagePath)
                    .into(headViewHolder.ivImage);
        }

    }

    /**
     * Footer menu that adds text blocks or picked images to the adapter and folds or unfolds the
     * menu row.
     */
    class FootViewHolder extends BaseInnerViewHolder implements ImageSelectorActivity.SelectorPhotoListener {

        @Bind(R.id.ll_expand)
        ImageView llExpand;
        @Bind(R.id.ll_words)
        LinearLayout llWords;
        @Bind(R.id.ll_photo)
        LinearLayout llPhoto;
        @Bind(R.id.ll_video)
        LinearLayout llVideo;
        @Bind(R.id.iv_indent)
        ImageView ivIndent;
        @Bind(R.id.ll_menu)
        LinearLayout llMenu;
        @Bind(R.id.tv_show_address)
        TextView tvShowAddress;

        public FootViewHolder(View view) {
            super(view);
            // The video entry and the address text start hidden, and the video case in onClick
            // does nothing.
            llVideo.setVisibility(View.GONE);
            tvShowAddress.setVisibility(View.GONE);
        }

        @OnClick({R.id.ll_words, R.id.ll_photo, R.id.ll_video, R.id.iv_indent, R.id.ll_expand})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_words:
                    // Type 0 marks a text block, and the new block goes after the existing ones.
                    issueAdapter.add(new IssueBean(0));
                    break;
                case R.id.ll_photo:
                    // Up to nine images can be picked, and callBackPhotoUrl turns each chosen path
                    // into its own image block.
                    ImageSelectorActivity.start(IssueFishingStoreActivity.this, 9, ImageSelectorActivity.MODE_MULTIPLE,
                            true, true, true, false, this);
                    break;
                case R.id.ll_video:
                    break;
                case R.id.iv_indent:
                    // Scales only the width, from full to zero, around a pivot at 10% of the
                    // parent's width and height. fillAfter keeps the menu folded once the 200 ms
                    // animation ends.
                    ScaleAnimation foldAnimation = new ScaleAnimation(1f, 0f, 1f, 1f, ScaleAnimation.RELATIVE_TO_PARENT, 0.1f, ScaleAnimation.RELATIVE_TO_PARENT, 0.1f);
                    foldAnimation.setDuration(200);
                    foldAnimation.setFillAfter(true);
                    llMenu.startAnimation(foldAnimation);
                    break;
                case R.id.ll_expand:
                    // The reverse of the fold: the width grows from zero to full around the same
                    // pivot and stays that way.
                    ScaleAnimation expandAnimation = new ScaleAnimation(0f, 1f, 1f, 1f, ScaleAnimation.RELATIVE_TO_PARENT, 0.1f, ScaleAnimation.RELATIVE_TO_PARENT, 0.1f);
                    expandAnimation.setDuration(200);
                    expandAnimation.setFillAfter(true);
                    llMenu.startAnimation(expandAnimation);
                    break;
            }
        }

        @Override
        public void callBackPhotoUrl(ArrayList<String> paths) {
            // A null list adds nothing. Otherwise each path becomes a type 1 block in the order
            // given, and realoadContent wraps type 1 blocks in img tags.
            if (paths != null)
                for (String path : paths) {
                    issueAdapter.add(new IssueBean(1, path));
                }
        }
    }

    /**
     * The intent carries no extras, so the screen needs no input to start.
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, IssueFishingStoreActivity.class);
    }


}
