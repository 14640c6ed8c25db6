/*
 * Screen for writing a picture-and-text fishing post, either new or resumed from a draft. A header
 * holder keeps the cover and the fishing details; the adapter's rows are ordered text or image
 * blocks; a footer holder adds blocks and picks the address. Save and publish both set isSave,
 * then hand the blocks to the presenter for upload. The presenter calls back realoadContent with
 * one uploaded string per block, keyed by index; those strings become a JSON draft or one post
 * body. A forum list, loaded on start and filtered, sets forumId.
 */
package com.bm.tengen.view.issue;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bm.tengen.R;
import com.bm.tengen.constants.Constant;
import com.bm.tengen.adapter.IssueNoteAdapter;
import com.bm.tengen.helper.MyItemTouchCallback;
import com.bm.tengen.helper.OnRecyclerItemClickListener;
import com.bm.tengen.helper.SpaceItemDecoration;
import com.bm.tengen.model.bean.DraftsBean;
import com.bm.tengen.model.bean.DraftsListBean;
import com.bm.tengen.model.bean.ForumBean;
import com.bm.tengen.model.bean.IssueBean;
import com.bm.tengen.presenter.IssueFishingPictruePresenter;
import com.bm.tengen.util.TimeUtil;
import com.bm.tengen.util.VibratorUtil;
import com.bm.tengen.view.interfaces.IssueFishingPictrueView;
import com.bm.tengen.view.location.SelectLocationAddressActivity;
import com.bm.tengen.widget.NavBar;
import com.bm.tengen.widget.RightMenuPopupWindow;
import com.bumptech.glide.Glide;
import com.calmeto.base.BaseActivity;
import com.calmeto.base.BaseInnerViewHolder;
import com.calmeto.photo.view.ImageSelectorActivity;
import com.calmeto.utils.ToastMgr;
import com.calmeto.views.navigation.AndroidBug5497Workaround;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 发布图文 组合式
 */

public class IssueFishingPictrueActivity extends BaseActivity<IssueFishingPictrueView, IssueFishingPictruePresenter> implements IssueFishingPictrueView ,RightMenuPopupWindow.OnclickMenuListener,EasyPermissions.PermissionCallbacks{

    /**
     * Intent extra key under which a draft is passed in and read back in setView.
     */
    private static final String BEAN = "bean";
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.nvb)
    NavBar nvb;
    private IssueNoteAdapter adapter;

    private HeadViewHolder headViewHolder;
    private FootViewHolder footViewHolder;

    /**
     * Stays 0 unless the screen was opened from a draft; a non-zero value makes a successful save
     * or submit delete that draft.
     */
    private long draftsId;
    private DraftsListBean draftsBean;


    /**
     * Local path or URL of the cover image. It is null or empty when no cover has been chosen,
     * which makes saveDrafts skip the image upload.
     */
    private String topImagePath;//图片路径;
    private List<ForumBean> forumList;
    /**
     * Forum id sent with each save or submit. It is set from the forum list or the area picker,
     * and stays 0 if no forum matched.
     */
    private long forumId;
    /**
     * Set by saveDrafts and release before any upload starts. The later presenter callbacks read
     * it to choose between saving and submitting.
     */
    private boolean isSave;

    private RightMenuPopupWindow menuPopupWindow;
    private static final int RC_CAMERA_PERM = 124;



    @Bind(R.id.root_view)
    LinearLayout rootView;
    private int keyHeight;


    @Override
    protected int getLayoutId() {
        return R.layout.act_issue_pictrue;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The forum request starts before setView reads the draft. reloadForumData only matches
        // the draft's forum if draftsBean is already set when the response arrives.
        AndroidBug5497Workaround.assistActivity(this);
        presenter.getForum();
        initTitle();
        // Must run before setView, which writes into the header holder created here.
        initRecyclerView();
        setView();
        // Created after the title, whose menu icon listener only uses it when tapped.
        menuPopupWindow = new RightMenuPopupWindow(this, this);

    }


    /**
     * Opens an empty post; setView then finds no draft and leaves all fields blank.
     */
    public static Intent getLaunchIntent(Context context ) {
        return new Intent(context, IssueFishingPictrueActivity.class);
    }

    /**
     * The draft goes in as a Serializable extra and is read back in setView.
     */
    public static Intent getLaunchIntent(Context context, DraftsListBean bean) {
        Intent intent = new Intent(context, IssueFishingPictrueActivity.class);
        intent.putExtra(BEAN,bean);
        return intent;
    }

    /**
     * Fills the header and the body from a draft passed in the intent; it does nothing when none
     * was passed. A non-empty draft picture becomes the cover, and the take-photo prompt is
     * swapped for the change label.
     */
    private void setView() {
        draftsBean = (DraftsListBean) getIntent().getSerializableExtra(BEAN);
        if (draftsBean != null) {
            if (!TextUtils.isEmpty(draftsBean.pic)){
                Glide.with(this).load(draftsBean.pic).error(R.mipmap.empty_image).into(headViewHolder.ivImage);
                topImagePath=draftsBean.pic;
                headViewHolder.rlTakePhoto.setVisibility(View.GONE);
                headViewHolder.tvChange.setVisibility(View.VISIBLE);
            }
            draftsId = draftsBean.id;
            headViewHolder.etTitle.setText(draftsBean.title);
            // A fishing time beginning with "0000" is shown as empty. Any other value keeps only
            // its first ten characters, which assumes it has at least ten; a shorter one throws.
            if (draftsBean.fishingtime.startsWith("0000")) {
                draftsBean.fishingtime = "";
            } else {
                draftsBean.fishingtime = draftsBean.fishingtime.substring(0, 10);
            }
            headViewHolder.tvTime.setText(draftsBean.fishingtime);
            headViewHolder.etFishPlace.setText(draftsBean.fishingplace);
            headViewHolder.tvBait.setText(draftsBean.fishbait);
            headViewHolder.tvFishType.setText(draftsBean.fishspecies);
            headViewHolder.etFishRod.setText(draftsBean.rodname);
            headViewHolder.tvFishWay.setText(draftsBean.fishingmethod);
            headViewHolder.tvLineSet.setText(draftsBean.quad);
            headViewHolder.tvFishRodLength.setText(draftsBean.rodlength);
            //解析草稿内容
            setContent(draftsBean);
        }
    }

    @Override
    protected IssueFishingPictruePresenter createPresenter() {
        return new IssueFishingPictruePresenter();
    }

    /**
     * 解析Crafts bean 并显示
     */
    private void setContent(DraftsListBean draftsContent) {
        // Turns the draft's JSON content into adapter blocks. Type 0 gives a text block; every
        // other type gives an image block holding the stored URL.
        Gson gson = new Gson();
        // The server's escapes (PHP's addslashes) are undone before parsing: each backslash and the
        // char after it become that char, so the JSON's own escapes inside text blocks survive.
        String content = draftsContent.content.replaceAll("\\\\(.)", "$1");
        List<DraftsBean> draftsList = gson.fromJson(content, new TypeToken<List<DraftsBean>>() {
        }.getType());
        //有草稿内容时先移除第一项
        if (draftsList.size() > 0) {
            adapter.remove(0);
        }
        for (int i = 0; i < draftsList.size(); i++) {
            DraftsBean draftsBean = draftsList.get(i);
            IssueBean issueBean = new IssueBean();
            if (draftsBean.type == 0) {
                issueBean.type=0;
                issueBean.content = draftsBean.text;
            } else {
                issueBean.type=1;
                issueBean.pictruePath = draftsBean.ImageURLStr;
            }
            adapter.add(issueBean);
        }
    }


    private void initTitle() {
        nvb.setTitle(getString(R.string.issue_note), ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
        // The right menu icon drops down the popup menu, whose save and publish entries call back
        // onClickSave and onClickPublish.
        nvb.showRightIcon(R.mipmap.menu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuPopupWindow.showAsDropDown(nvb.ivRight, 0, 0, Gravity.BOTTOM);
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IssueNoteAdapter(this);
        recyclerView.setAdapter(adapter);
        // The header and footer are inflated with the list as parent but not attached, then handed
        // to the adapter. The holders wrap these same views, so their fields reach the adapter's
        // header and footer rows.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_issue_note_title, recyclerView, false);
        View footView = LayoutInflater.from(this).inflate(R.layout.item_bottom_menu, recyclerView, false);
        headViewHolder = new HeadViewHolder(headView);
        footViewHolder = new FootViewHolder(footView);
        adapter.addHeaderView(headView);
        adapter.addFooterView(footView);
        int space = getResources().getDimensionPixelSize(R.dimen.dp10);
        recyclerView.addItemDecoration(new SpaceItemDecoration(space));


        // Drag support comes from MyItemTouchCallback acting on the adapter. A drag only starts
        // from the long-click handler below.
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(adapter));
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                //头部和底部菜单不可拖动
                if (vh.getLayoutPosition() != 0 && vh.getLayoutPosition() != (adapter.getRealItemCount() + 1)) {
                    VibratorUtil.Vibrate(IssueFishingPictrueActivity.this, 70);
                    itemTouchHelper.startDrag(vh);
                }
            }
        });


    }

    /**
     * 保存草稿
     */
    @OnClick(R.id.tv_save_drafts)
    public void saveDrafts() {
        // The flag must be set before any upload starts, because realoadContent reads it to choose
        // savePost.
        isSave=true;
        boolean valid = presenter.checkSaveInput(topImagePath, getText(headViewHolder.etTitle), getText(headViewHolder.tvTime), getText(headViewHolder.etFishPlace),
                getText(headViewHolder.tvBait), getText(headViewHolder.tvFishType), getText(headViewHolder.etFishRod), getText(headViewHolder.tvFishWay),
                getText(headViewHolder.tvLineSet), getText(headViewHolder.tvFishRodLength));

        if (valid) {
            //有头图先上传图片 否则直接上传内容
            if (TextUtils.isEmpty(topImagePath)){
                presenter.upContent(adapter.getData());
            }else {
                presenter.upTopImage(topImagePath,adapter.getData());
            }
        }
    }

    /**
     * 发布
     */
    @OnClick(R.id.tv_release)
    public void release() {
        isSave=false;
        // Publishing validates only the cover, title and time, and always goes through the cover
        // upload with the blocks.
        boolean valid = presenter.checkSubmitInput(topImagePath, getText(headViewHolder.etTitle), getText(headViewHolder.tvTime));
        if (valid) {
            presenter.upTopImage(topImagePath,adapter.getData());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled or fail are ignored. For the four parameter pickers the
        // chosen text comes in the "data" extra.
        if (resultCode==RESULT_OK){
            String result = data.getStringExtra("data");
            switch (requestCode){
                case SelectParameterActivity.BAIT://鱼饵
                    headViewHolder.tvBait.setText(result);
                    break;
                case SelectParameterActivity.FISH_TYPE://鱼种
                    headViewHolder.tvFishType.setText(result);
                    break;
                case SelectParameterActivity.FISH_WAY://钓法
                    headViewHolder.tvFishWay.setText(result);
                    break;
                case SelectParameterActivity.FISHING_ROD_LENGTH://竿长
                    headViewHolder.tvFishRodLength.setText(result);
                    break;
                // The location picker returns its text in the "address" extra. An empty address
                // puts back the placeholder and clears the selected state; otherwise the address
                // is shown and marked selected.
                case Constant.SELECT_ADDRESS://地址
                    String address = data.getStringExtra("address");
                    boolean isEmpty = TextUtils.isEmpty(address);
                    footViewHolder.tvShowAddress.setText(isEmpty?getText(R.string.show_address):address);
                    footViewHolder.tvShowAddress.setSelected(!isEmpty);
                    break;
            }

        }
    }

    /**
     * Presenter callback with one uploaded string per block, keyed by the block's index as a
     * decimal string. The isSave flag set by the last tapped action chooses between submitting and
     * saving.
     */
    @Override
    public void realoadContent(HashMap<String, String> conentMap) {
        if (!isSave){
            submitPost(conentMap);
        }else {
            savePost(conentMap);
        }
    }

    /**
     * 保存草稿
     * @param conentMap
     */
    private void savePost(HashMap<String, String> conentMap) {
        // Builds a JSON list of typed blocks, the same shape that setContent parses, and saves it
        // with the header fields and forumId.
        Gson gson = new Gson();
        ArrayList<DraftsBean> draftsList=new ArrayList<>();
        // Keys are read as "0" through size-1, so they must be consecutive. A missing key gives
        // null, which becomes an empty text block. The block's own type tells an image (1) from
        // text, so text that mentions a link stays text.
        for (int i = 0; i < conentMap.size(); i++) {
            String result = conentMap.get(i+"");
            DraftsBean draftsBean=new DraftsBean();
            if (result==null){
                result="";
            }
            // The map index is also the adapter index, so the map must have one entry per block,
            // in adapter order.
            if (adapter.getData().get(i).type == 1) {
                draftsBean.ImageURLStr=result;
                draftsBean.type=1;
                draftsList.add(draftsBean);
            } else {
                draftsBean.text=result;
                draftsBean.type=0;
                draftsList.add(draftsBean);
            }
        }
        // The address label is sent as it reads, so an unset address sends the placeholder text.
        String content = gson.toJson(draftsList);
        presenter.save(getText(headViewHolder.etTitle),
                getText(headViewHolder.tvTime),
                getText(headViewHolder.etFishPlace),
                getText(headViewHolder.tvBait),
                getText(headViewHolder.tvFishType),
                getText(headViewHolder.etFishRod),
                getText(headViewHolder.tvFishWay),
                getText(headViewHolder.tvLineSet),
                getText(headViewHolder.tvFishRodLength), content,
                getText(footViewHolder.tvShowAddress),
                forumId);
    }

    /**
     * 提交帖子到服务器
     * @param conentMap
     */
    private void submitPost(HashMap<String, String> conentMap) {
        // Joins the uploaded blocks into one post body and submits it with the header fields and
        // forumId.
        StringBuilder sb=new StringBuilder();
        // Blocks are joined in index order with no separator, and picture blocks (type 1) are
        // wrapped in tags. For example, text "hi" followed by URL u gives "hi[img]u[/img]".
        for (int i = 0; i < conentMap.size(); i++) {
            // A missing key gives null, and appending null adds the text "null" to the body.
            String result = conentMap.get(i + "");
            if (adapter.getData().get(i).type == 1) {
                sb.append("[img]"+result+"[/img]");
            } else {
                sb.append(result);
            }
        }
        
        presenter.submit(getText(headViewHolder.etTitle),
                getText(headViewHolder.tvTime),
                getText(headViewHolder.etFishPlace),
                getText(headViewHolder.tvBait),
                getText(headViewHolder.tvFishType),
                getText(headViewHolder.etFishRod),
                getText(headViewHolder.tvFishWay),
                getText(headViewHolder.tvLineSet),
                getText(headViewHolder.tvFishRodLength),
                sb.toString(),
                getText(footViewHolder.tvShowAddress),
                forumId);
    }

    /**
     * A successful save and a successful submit both end here. The toast is chosen by isSave; the
     * source draft, if any, is deleted, and the screen closes.
     */
    @Override
    public void reloadSubmitPostSuccess() {
        if (isSave){
            ToastMgr.show(R.string.save_success);
        }else{
            showToast(R.string.submit_success);
        }
        if (draftsId!=0)
        presenter.deleteDraft(draftsId);
        finish();
    }

    /**
     * Drops every forum whose name contains any of the four listed substrings. It then picks the
     * forum shown in the area label and stored in forumId: for a draft, the forum with the draft's
     * fid; otherwise the first whose name contains the default marker.
     */
    @Override
    public void reloadForumData(List<ForumBean> data) {
        //过滤不需要的板块
        for (Iterator<ForumBean> iterator = data.iterator(); iterator.hasNext();) {
            // Removing through the iterator avoids the ConcurrentModificationException that list
            // removal inside the loop would throw.
            ForumBean next = iterator.next();
            if (next.forumname.contains("视频") || next.forumname.contains("渔具店") || next.forumname.contains("钓场") ||
                    next.forumname.contains("高手")) {
                iterator.remove();
            }
        }
        // The filtered list is kept for the area picker, whose selected index points into this
        // same list.
        forumList = data;
        //草稿 显示对应板块
        if (draftsBean!=null){
            for (ForumBean forumBean : forumList) {
                // If the draft's forum was filtered out or is missing, the label and forumId keep
                // their previous values.
                if (forumBean.fid==draftsBean.fid){
                    headViewHolder.tvIssueArea.setText(forumBean.forumname);
                    forumId = draftsBean.fid;
                    break;
                }
            }
        }else {
            //默认显示图文的
            for (ForumBean forumBean:forumList){
                if (forumBean.forumname.contains("图文")){
                    headViewHolder.tvIssueArea.setText(forumBean.forumname);
                    forumId = forumBean.fid;
                    break;
                }
            }
        }
    }


    /**
     * The popup menu's save entry takes the same path as the save-draft button.
     */
    @Override
    public void onClickSave() {
        saveDrafts();
    }

    @Override
    public void onClickPublish() {
        release();
    }

    /**
     * Footer menu for adding body blocks: a text block, photos from the picker, and fold or unfold
     * of the menu. It also holds the address row. It gets the picker's chosen photos back as the
     * picker listener.
     */
    class FootViewHolder extends BaseInnerViewHolder implements ImageSelectorActivity.SelectorPhotoListener{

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
            // The video entry is hidden for every footer instance, so its case never runs through
            // a tap.
            llVideo.setVisibility(View.GONE);
        }



        @OnClick(R.id.tv_show_address)
        public void onClickAddress() {
            startActivityForResult(SelectLocationAddressActivity.getLaunchIntent(IssueFishingPictrueActivity.this),Constant.SELECT_ADDRESS);
        }


        @OnClick({R.id.ll_words,R.id.ll_photo,R.id.iv_indent,R.id.ll_expand,R.id.ll_video})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_words:// 文字
                    // Appends an empty text block (type 0) after the existing blocks.
                    adapter.add(new IssueBean(0));

                    break;
                case R.id.ll_photo:// 相机
                    pickPhotos();

                    break;
                case R.id.iv_indent://隐藏
                    // Scales the menu's width from full to zero around a pivot at 10% of the
                    // parent, keeping the height. With fill-after it stays folded once the 200 ms
                    // animation ends.
                    ScaleAnimation fold=new ScaleAnimation(1, 0f,1, 1f,
                            Animation.RELATIVE_TO_PARENT, 0.1f,
                            Animation.RELATIVE_TO_PARENT, 0.1f);
                    fold.setDuration(200);
                    fold.setFillAfter(true);
                    llMenu.startAnimation(fold);
                    break;
                case R.id.ll_expand://展开
                    // The reverse of the fold: the width grows from zero back to full over 200 ms
                    // around the same pivot.
                    ScaleAnimation open=new ScaleAnimation(0f, 1f,1, 1f,
                            Animation.RELATIVE_TO_PARENT, 0.1f,
                            Animation.RELATIVE_TO_PARENT, 0.1f);
                    open.setDuration(200);
                    open.setFillAfter(true);
                    llMenu.startAnimation(open);

                    break;
            }
        }

        @Override
        public void callBackPhotoUrl(ArrayList<String> imgs) {
            // A null list is ignored. Each returned path becomes one image block (type 1),
            // appended in the order the picker returned it.
            if (imgs!=null){
                for (int i = 0; i < imgs.size(); i++) {
                    adapter.add(new IssueBean(1,imgs.get(i)));
                }
            }

        }

        /**
         * Opens the picker in multiple mode for up to 9 images when both storage write and camera
         * are granted. Otherwise it asks for them under RC_CAMERA_PERM.
         */
        @AfterPermissionGranted(RC_CAMERA_PERM)
        public void pickPhotos() {
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

            if (EasyPermissions.hasPermissions(IssueFishingPictrueActivity.this, perms)) {
                ImageSelectorActivity.start(IssueFishingPictrueActivity.this, 9, ImageSelectorActivity.MODE_MULTIPLE, true, true, false, false, this);
            } else {
                EasyPermissions.requestPermissions(IssueFishingPictrueActivity.this, getString(R.string.rationale_camera),
                        RC_CAMERA_PERM, perms);
            }
        }

    }
    /**
     * Header form with the cover image, fishing details, date and forum area. Its handlers open
     * pickers whose results write straight into these fields or into the activity's topImagePath
     * and forumId.
     */
    class HeadViewHolder extends BaseInnerViewHolder implements ImageSelectorActivity.SelectorPhotoListener{
        @Bind(R.id.iv_image)
        ImageView ivImage;
        @Bind(R.id.rl_take_photo)
        RelativeLayout rlTakePhoto;
        @Bind(R.id.tv_change)
        TextView tvChange;
        @Bind(R.id.tv_bait)
        EditText tvBait;
        @Bind(R.id.tv_fish_type)
        EditText tvFishType;
        @Bind(R.id.tv_fish_way)
        EditText tvFishWay;
        @Bind(R.id.tv_fish_rod_length)
        TextView tvFishRodLength;
        @Bind(R.id.tv_line_set)
        EditText tvLineSet;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.et_title)
        EditText etTitle;
        @Bind(R.id.et_fish_place)
        EditText etFishPlace;
        @Bind(R.id.et_fish_rod)
        EditText etFishRod;
        @Bind(R.id.tv_issue_area)
        TextView tvIssueArea;

        public HeadViewHolder(View view) {
            super(view);
        }
        

        @OnClick(R.id.tv_fish_rod_length)
        public void onClick(View view) {
            // Only the rod-length label is routed here. It launches the parameter picker with its
            // request code, and onActivityResult matches the result back to tvFishRodLength by
            // that code.
            switch (view.getId()) {
                case R.id.tv_fish_rod_length://竿长
                   int  requestCode=SelectParameterActivity.FISHING_ROD_LENGTH;
                    startActivityForResult(SelectParameterActivity.getLaunchIntent(IssueFishingPictrueActivity.this,requestCode),requestCode);
                    break;
            }
        }


        /**
         * 选择日期弹窗
         */
        @OnClick(R.id.tv_time)
        public void selecTime() {
            // The picker shows only year, month and day, and the chosen date is formatted by
            // TimeUtil into tvTime.
            TimePickerView pvTime = new TimePickerView.Builder(IssueFishingPictrueActivity.this.getViewContext(), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    tvTime.setText(TimeUtil.getInstance().parseDateToString(date));
                }
            })
                    .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                    .setSubmitColor(ContextCompat.getColor(getViewContext(), R.color.blue))//确定按钮文字颜色
                    .setCancelColor(ContextCompat.getColor(getViewContext(), R.color.blue))//取消按钮文字颜色
                    .build();


            // The picker opens on the current date, not on the date already in the label.
            Calendar calendar = Calendar.getInstance();

            pvTime.setDate(calendar);

            // The soft keyboard is hidden first so it does not cover the picker.
            InputMethodManager  imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(IssueFishingPictrueActivity.this.getWindow().getDecorView().getWindowToken(), 0);
            }
            pvTime.show();
        }

        @OnClick(R.id.ll_issue_area)
        public void onClickIsseArea() {
            // Does nothing until the forum list has loaded. The selected index options1 points
            // into forumList and sets both the label and forumId.
            if (forumList != null) {
                /**
                 * 选择发布板块
                 */
                OptionsPickerView pvOptions = new OptionsPickerView.Builder(IssueFishingPictrueActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tvIssueArea.setText(forumList.get(options1).forumname);
                        forumId = forumList.get(options1).fid;
                    }
                })
                        .setLineSpacingMultiplier(2.6f)
                        .setSubmitColor(ContextCompat.getColor(IssueFishingPictrueActivity.this, R.color.blue))
                        .setCancelColor(ContextCompat.getColor(IssueFishingPictrueActivity.this, R.color.blue))
                        .build();
                pvOptions.setPicker(forumList);
                InputMethodManager  imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(IssueFishingPictrueActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                }
                pvOptions.show();
            }
        }


        @OnClick(R.id.rl_take_photo)
        public void selectPhoto() {
           // Goes through the permission check, unlike changePhoto.
           pickCover();
        }

        @OnClick(R.id.tv_change)
        public void changePhoto() {
            // Opens the single-image picker with no permission check, using the same options as
            // pickCover.
            ImageSelectorActivity.start(IssueFishingPictrueActivity.this, 1, ImageSelectorActivity.MODE_SINGLE, true, true, true, false, this);
        }

        @Override
        public void callBackPhotoUrl(ArrayList<String> imgs) {
            // The first returned path becomes the cover. Unlike the footer's callback, this one
            // does not check for a null or empty list.
            topImagePath = imgs.get(0);
            Glide.with(IssueFishingPictrueActivity.this).load(topImagePath).into(ivImage);
            rlTakePhoto.setVisibility(View.GONE);
            tvChange.setVisibility(View.VISIBLE);
        }


        @AfterPermissionGranted(RC_CAMERA_PERM)
        public void pickCover() {
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

            if (EasyPermissions.hasPermissions(IssueFishingPictrueActivity.this, perms)) {
                // Have permission, do the thing!
                ImageSelectorActivity.start(IssueFishingPictrueActivity.this, 1, ImageSelectorActivity.MODE_SINGLE, true, true, true, false, this);
            } else {
                // Ask for permissions
                EasyPermissions.requestPermissions(IssueFishingPictrueActivity.this, getString(R.string.rationale_camera),
                        RC_CAMERA_PERM, perms);
            }
        }

    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // For the camera and storage request, a denial opens a dialog that can lead the user to
        // the app's system settings.
        if (requestCode == RC_CAMERA_PERM) {
            new AppSettingsDialog.Builder(IssueFishingPictrueActivity.this)
                    .setTitle("权限申请")
                    .setRationale("这个程序需要访问你的相机及读写权限")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (requestCode == RC_CAMERA_PERM) {

                            }
                        }
                    })
                    .build()
                    .show();
        }
    }

}
