/*
 * Builds and publishes a fishing-field listing. A RecyclerView shows a header form, then an
 * ordered list of text and image blocks held by IssueNoteAdapter, then a footer menu that appends
 * blocks. Blocks can be dragged to reorder them. Publishing is triggered by the toolbar text or by
 * tv_release: release passes the cover path, coordinates, form text and the block list to
 * presenter.upTopImage. A later realoadContent callback supplies a map of block contents keyed by
 * index. The activity joins these in list order and calls presenter.release. The shared state
 * (coordinates, location text, identity, cost unit, cover path) is filled by the map result, the
 * radio listeners and the photo callbacks, and it is read only when publishing.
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
import com.bm.tengen.presenter.IssueFishingFieldPresenter;
import com.bm.tengen.view.interfaces.IssueFishingFieldView;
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

public class IssueFishingFieldActivity extends BaseActivity<IssueFishingFieldView, IssueFishingFieldPresenter> implements IssueFishingFieldView {
    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private IssueNoteAdapter issueAdapter;
    private HeadViewHolder headViewHolder;
    private FootViewHolder footViewHolder;
    /**
     * Set only by the header's photo callback; until a cover is picked it stays null and is passed
     * on unchanged to upTopImage.
     */
    private String topImagePath;
    private int position = 0;
    /**
     * Starts as the angler value and changes only through the rgIdentity listener; it is sent in
     * presenter.release.
     */
    public int identity = IDENTITY_ANGLER;
    /**
     * Both stay 0.0 until an address comes back from the map picker, and they are sent as-is on
     * publish.
     */
    private double lat, lon;
    /**
     * City, district and snippet of the picked place, joined with no separator; it stays null
     * until a place is picked.
     */
    String locationAddress;
    /**
     * The default equals the value set by the rb_cost_weight case, and the rgCostUnit listener is
     * the only thing that changes it.
     */
    private String costUnit = "元/斤";
    /**
     * These are the numbers sent as identity: 1 for rb_angler and 2 for rb_boss.
     */
    private static final int IDENTITY_ANGLER = 1, IDENTITY_BOSS = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.act_issue_fishing_field;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AndroidBug5497Workaround.assistActivity(this);
        setTitle();
        initView();
    }

    private void initView() {
        // The header and footer are inflated against recyclerView without being attached, so they
        // get list layout params. The holders are then built on those same views, so their fields
        // point at what the adapter displays.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        issueAdapter = new IssueNoteAdapter(this);
        View headView = LayoutInflater.from(this).inflate(R.layout.issue_fish_place_head, recyclerView, false);
        View footView = LayoutInflater.from(this).inflate(R.layout.item_bottom_menu, recyclerView, false);
        issueAdapter.addHeaderView(headView);
        issueAdapter.addFooterView(footView);
        headViewHolder = new HeadViewHolder(headView);
        footViewHolder = new FootViewHolder(footView);
        recyclerView.setAdapter(issueAdapter);
        // The dp10 dimension is converted to pixels and used as the gap between items.
        int margin = getResources().getDimensionPixelSize(R.dimen.dp10);
        recyclerView.addItemDecoration(new SpaceItemDecoration(margin));
        // Dragging reorders the adapter's data. Because realoadContent reads getData() by
        // position, the order after dragging is the order that gets published.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(issueAdapter));
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
            }
        });
    }

    private void setTitle() {
        nvb.setTitle(getString(R.string.add_fishing_field), ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
        // The toolbar's right text and the tv_release button both lead to the same release call.
        nvb.showRightText(R.string.issue, ContextCompat.getColor(this, R.color.white), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                release();
            }
        });
    }

    @OnClick(R.id.tv_release)
    public void release() {
        // The form text is read at tap time. realoadContent reads the same fields again, so the
        // second call sends whatever they hold at that later moment.
        presenter.upTopImage(topImagePath, lat, lon,
                getText(headViewHolder.etAddress), getText(headViewHolder.etPhone),
                issueAdapter.getData(), getText(headViewHolder.etCostPrice),
                getText(headViewHolder.etName));
    }

    @Override
    public void reloadSuccess(String msg) {
        ToastMgr.show(msg);
        finish();
    }

    // 按顺序拼接内容，图片地址包裹在 [img] 标签中
    @Override
    public void realoadContent(HashMap<String, String> map) {
        StringBuilder sb = new StringBuilder();
        // Keys must run "0" to size-1, one per block of the adapter's list.
        // Example: {"0":"Hi","1":"http/a.jpg"} becomes Hi[img]http/a.jpg[/img].
        for (int i = 0; i < map.size(); i++) {
            String content = map.get("" + i);
            // The block's own type tells an image (1) from text, even text that mentions a link.
            if (issueAdapter.getData().get(i).type == 1) {
                sb.append("[img]" + content + "[/img]");
            } else {
                sb.append(content);
            }
        }
        // lat, lon and locationAddress come from the map pick, while identity and costUnit come
        // from the radio listeners. The joined block text replaces the raw block list that
        // upTopImage was given.
        presenter.release(lat,lon,
                getText(headViewHolder.etAddress), getText(headViewHolder.etPhone),
                sb.toString(), identity, getText(headViewHolder.etName), 0L,
                locationAddress, getText(headViewHolder.etCostPrice), costUnit);
    }

    /**
     * A plain intent to open this screen, carrying no extras.
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, IssueFishingFieldActivity.class);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code matches the one selectAddress starts the picker with. A cancelled pick
        // fails the RESULT_OK check and leaves the previous location in place.
        if (requestCode == Constant.SELECT_ADDRESS && RESULT_OK == resultCode) {
            // The picker returns an AMap PoiItem under the "location" extra; if it is null, the
            // coordinates and text are left untouched.
            PoiItem poiItem = (PoiItem) data.getExtras().get("location");
            if (poiItem != null) {
                lat = poiItem.getLatLonPoint().getLatitude();
                lon = poiItem.getLatLonPoint().getLongitude();
                // The three parts are joined with nothing between them, so a city "A", district
                // "B" and snippet "C" give "ABC". That string is both shown in etLocation and kept
                // for publishing.
                locationAddress = poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet();
                headViewHolder.etLocation.setText(locationAddress);
            }
        }
    }

    @Override
    protected IssueFishingFieldPresenter createPresenter() {
        return new IssueFishingFieldPresenter();
    }

    /**
     * The footer menu that grows the block list. It is also the photo-selector listener for
     * multi-picks, so those results go to this holder's callBackPhotoUrl and not to the header's.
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

        public FootViewHolder(View itemView) {
            super(itemView);
            // Video and address entries are hidden as soon as the holder is built, which leaves
            // words, photo and the fold controls.
            llVideo.setVisibility(View.GONE);
            tvShowAddress.setVisibility(View.GONE);
        }

        @OnClick({R.id.ll_expand, R.id.ll_words, R.id.ll_photo, R.id.ll_video, R.id.iv_indent})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_words:
                    // Appends an empty text block (type 0) at the end of the list.
                    issueAdapter.add(new IssueBean(0));
                    break;
                case R.id.ll_photo:
                    // Multi-select with a limit of 9. Passing this holder as listener routes the
                    // chosen paths to the footer callback, which adds them as blocks.
                    ImageSelectorActivity.start(IssueFishingFieldActivity.this, 9, ImageSelectorActivity.MODE_MULTIPLE, true, true, true, false, this);
                    break;
                case R.id.iv_indent:
                    // Scales the menu's width from 1 to 0 over 200 ms around a pivot at 10% of the
                    // parent. setFillAfter keeps the final scale on screen. Only the drawing
                    // changes; the menu keeps its layout space.
                    ScaleAnimation foldAnimation = new ScaleAnimation(1, 0, 1, 1, ScaleAnimation.RELATIVE_TO_PARENT, 0.1f, ScaleAnimation.RELATIVE_TO_PARENT, 0.1f);
                    foldAnimation.setDuration(200);
                    foldAnimation.setFillAfter(true);
                    llMenu.startAnimation(foldAnimation);
                    break;
                case R.id.ll_expand:
                    // The reverse of the fold, width 0 to 1 with the same pivot and duration, so
                    // expanding undoes folding.
                    ScaleAnimation expandAnimation = new ScaleAnimation(0, 1, 1, 1, ScaleAnimation.RELATIVE_TO_PARENT, 0.1f, ScaleAnimation.RELATIVE_TO_PARENT, 0.1f);
                    expandAnimation.setDuration(200);
                    expandAnimation.setFillAfter(true);
                    llMenu.startAnimation(expandAnimation);
                    break;
            }
        }

        @Override
        public void callBackPhotoUrl(ArrayList<String> path) {
            // A null result adds nothing. Otherwise each path becomes an image block (type 1),
            // appended in the order returned, so picking "a" then "b" adds a before b.
            if (path != null) {
                for (String imagePath : path) {
                    issueAdapter.add(new IssueBean(1, imagePath));
                }
            }
        }
    }

    /**
     * The header form. Its radio listeners write identity and costUnit into the activity, and its
     * single-photo callback sets the cover.
     */
    class HeadViewHolder extends BaseInnerViewHolder implements ImageSelectorActivity.SelectorPhotoListener {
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
        @Bind(R.id.et_address)
        EditText etAddress;
        @Bind(R.id.et_phone)
        EditText etPhone;
        @Bind(R.id.et_cost_price)
        EditText etCostPrice;
        @Bind(R.id.rg_identity)
        RadioGroup rgIdentity;
        @Bind(R.id.rg_cost_unit)
        RadioGroup rgCostUnit;

        public HeadViewHolder(View itemView) {
            super(itemView);
            // Only rb_angler and rb_boss change identity; any other checked id leaves the current
            // value.
            rgIdentity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_angler:
                            identity = IDENTITY_ANGLER;
                            break;
                        case R.id.rb_boss:
                            identity = IDENTITY_BOSS;
                            break;
                    }
                }
            });
            // Only rb_cost_day and rb_cost_weight change costUnit; any other id keeps the current
            // unit.
            rgCostUnit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_cost_day:
                            costUnit = "元/天";
                            break;
                        case R.id.rb_cost_weight:
                            costUnit = "元/斤";
                            break;
                    }
                }
            });
        }

        @OnClick(R.id.rl_take_photo)
        public void selectPhoto() {
            // Single mode with a limit of 1. This holder is the listener, so the result becomes
            // the cover and is not added as a block.
            ImageSelectorActivity.start(IssueFishingFieldActivity.this, 1, ImageSelectorActivity.MODE_SINGLE, true, true, true, false, this);
        }

        @OnClick(R.id.tv_change)
        public void changePhoto() {
            // Same picker call as selectPhoto; tv_change only becomes visible after a first pick,
            // so this is the way to replace the cover.
            ImageSelectorActivity.start(IssueFishingFieldActivity.this, 1, ImageSelectorActivity.MODE_SINGLE, true, true, true, false, this);
        }

        @OnClick(R.id.ll_select_address)
        public void selectAddress() {
            // The result is handled in onActivityResult under the same request code.
            startActivityForResult(SelectAddressOnMapActivity.getLaunchIntent(IssueFishingFieldActivity.this), Constant.SELECT_ADDRESS);
        }

        @Override
        public void callBackPhotoUrl(ArrayList<String> path) {
            // Swaps the take-photo area for the change link once a cover exists.
            rlTakePhoto.setVisibility(View.GONE);
            tvChange.setVisibility(View.VISIBLE);
            // Only the first returned path is kept as the cover, and a later pick overwrites it.
            topImagePath = path.get(0);
            Glide.with(IssueFishingFieldActivity.this).load(topImagePath).into(headViewHolder.ivImage);
        }
    }
}
