/*
 * Composes a video post: a header with title, thumbnail and forum area, a list of text and picture
 * blocks, and a footer that adds blocks and picks a location. A recorded or gallery video arrives
 * in onActivityResult, which sets videoPath and a saved thumbnail path. Save and Publish, from the
 * buttons or the right-hand menu, set isSave and ask the presenter to upload. realoadContent then
 * receives the video URL and block contents keyed by index, and builds either a JSON draft or
 * tagged post markup. A draft passed in the intent refills the form, and a successful save or
 * publish deletes that draft.
 */
package com.bm.tengen.view.issue;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bm.tengen.R;
import com.bm.tengen.constants.Constant;
import com.bm.tengen.adapter.IssueVideoAdapter;
import com.bm.tengen.helper.MyItemTouchCallback;
import com.bm.tengen.helper.OnRecyclerItemClickListener;
import com.bm.tengen.helper.SpaceItemDecoration;
import com.bm.tengen.model.bean.DraftsBean;
import com.bm.tengen.model.bean.DraftsListBean;
import com.bm.tengen.model.bean.ForumBean;
import com.bm.tengen.model.bean.IssueBean;
import com.bm.tengen.presenter.IssueVideoPresenter;
import com.bm.tengen.view.interfaces.IssueVideoView;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 发布视频
 */

public class IssueVideoActivity extends BaseActivity<IssueVideoView, IssueVideoPresenter> implements IssueVideoView, RightMenuPopupWindow.OnclickMenuListener,EasyPermissions.PermissionCallbacks {

    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds the header, the content blocks and the footer; getData() yields only the blocks, whose
     * indexes line up with the keys of the upload map.
     */
    private IssueVideoAdapter issueAdapter;
    private static final int RECORD_VIDEO = 0; // 录制视频请求码
    private List<ForumBean> forumList;
    /**
     * Either a local file path from the recorder or gallery, or the draft's video value;
     * saveDrafts takes a different upload path when it is empty.
     */
    private String videoPath;
    /**
     * A file path written from the thumbnail bitmap, or the draft's pic value when one was loaded.
     */
    private String videoImage;//视频图片
    private Bitmap videoImageBitmap;
    /**
     * Set by saveDrafts (true) and release (false). realoadContent reads it later to decide
     * between savePost and submitPost, so the last button pressed wins.
     */
    private boolean isSave;
    /**
     * fid of the selected forum. It stays 0 until reloadForumData or the picker sets it.
     */
    private long forumId;
    private RightMenuPopupWindow menuPopupWindow;
    private static final String BEAN = "bean";
    /**
     * Non-null only when the screen was opened with a draft; reloadForumData uses its fid to
     * preselect the forum.
     */
    private DraftsListBean draftsBean;
    private HeadViewHolder headViewHolder;
    private FootViewHolder footViewHolder;
    /**
     * Stays 0 for a new post, because only setView assigns it; reloadSubmitPostSuccess deletes the
     * draft only when it is nonzero.
     */
    private long draftsID;//草稿ID
    private static final int RC_PHOTO_PERM = 123;
    private static final int RC_VIDEO_PERM = 124;
    /**
     * The most recently shown chooser popup, which the popup listener dismisses.
     */
    private PopupWindow pw;
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.act_issue_video;
    }

    /**
     * initRecyclerView must run before setView, because setView writes into headViewHolder and
     * issueAdapter, which are created there.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        AndroidBug5497Workaround.assistActivity(this);
        menuPopupWindow = new RightMenuPopupWindow(this, this);
        initTitle();
        initRecyclerView();
        // The forum list comes back through reloadForumData. That method reads draftsBean, which
        // setView sets only after this call.
        presenter.getForum();
        //判断草稿 赋值
        setView();
    }

    /**
     * Reads the draft extra put in by getLacunIntent(Context, DraftsListBean); without it the form
     * stays empty. The thumbnail and the record/change swap happen only when the draft has a
     * non-empty pic.
     */
    private void setView() {
        DraftsListBean bean = (DraftsListBean) getIntent().getSerializableExtra(BEAN);
        if (bean != null) {
            headViewHolder.edTitle.setText(bean.title);//设置标题
            videoPath = bean.video;
            draftsID = bean.id;
            draftsBean =bean;
            if (!TextUtils.isEmpty(bean.pic)){
                Glide.with(this).load(bean.pic).error(R.mipmap.empty_image).into(headViewHolder.ivImage);
                videoImage = bean.pic;
                headViewHolder.rlTakePhoto.setVisibility(View.GONE);
                headViewHolder.tvChange.setVisibility(View.VISIBLE);
            }
            setContent(bean);
        }
    }

    //设置内容
    private void setContent(DraftsListBean bean) {
        // Example for the unescaping below: the text [{\"type\":0,\"text\":\"hi\"}] becomes
        // [{"type":0,"text":"hi"}], which parses to one text block "hi". Because "." does not
        // match a line terminator, a backslash before a newline is kept.
        Gson gson = new Gson();
        // The server escapes backslashes and quotes as addslashes does; stripslashes undoes it before
        // parsing: a backslash and the character after it become that character.
        String replace = bean.content.replaceAll("\\\\(.)", "$1");
        List<DraftsBean> draftsBeanList = gson.fromJson(replace, new TypeToken<List<DraftsBean>>() {
        }.getType());
        // A non-empty draft replaces the adapter item at position 0 before its blocks are
        // appended. An empty list leaves it.
        if (draftsBeanList.size() > 0) {
            issueAdapter.remove(0);
        }
        for (int i = 0; i < draftsBeanList.size(); i++) {
            DraftsBean draftsBean = draftsBeanList.get(i);
            IssueBean issueBean = new IssueBean();
            // Type 0 becomes a text block. Every other type value is restored as a picture whose
            // path is ImageURLStr.
            if (draftsBean.type == 0) {
                issueBean.type = 0;
                issueBean.content = draftsBean.text;

            } else {
                issueBean.type = 1;
                issueBean.pictruePath = draftsBean.ImageURLStr;
            }
            issueAdapter.add(issueBean);
        }
    }

    /**
     * The right-hand menu icon opens menuPopupWindow under itself; that popup reports back through
     * onClickSave and onClickPublish.
     */
    private void initTitle() {
        nvb.setTitle(getString(R.string.issue_video), ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
        nvb.showRightIcon(R.mipmap.menu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                menuPopupWindow.showAsDropDown(nvb.ivRight, 0, 0, Gravity.BOTTOM);
            }
        });
    }

    /**
     * The header and footer are inflated with the RecyclerView as parent but not attached, then
     * handed to the adapter, so the holders below bind the same views the list shows.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        issueAdapter = new IssueVideoAdapter(this);
        View headView = LayoutInflater.from(this).inflate(R.layout.item_video_title, recyclerView, false);
        View footView = LayoutInflater.from(this).inflate(R.layout.item_bottom_menu, recyclerView, false);
        issueAdapter.addHeaderView(headView);
        issueAdapter.addFooterView(footView);
        // The holders are created on those inflated views so other methods can reach header and
        // footer widgets through headViewHolder and footViewHolder.
        headViewHolder = new HeadViewHolder(headView);
        footViewHolder = new FootViewHolder(footView);
        recyclerView.setAdapter(issueAdapter);
        int topSpace = getResources().getDimensionPixelSize(R.dimen.dp10);
        recyclerView.addItemDecoration(new SpaceItemDecoration(topSpace));
        // Touch gestures on the list are handled by MyItemTouchCallback, which is given the
        // adapter.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(issueAdapter));
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
            }
        });
    }

    /**
     * Saving needs checkSave to pass. With no video, each block is uploaded on its own through
     * upContentImage, which receives the block count and the block's index. With a video,
     * everything goes through upVideoImage, as in release.
     */
    @OnClick(R.id.tv_save_drafts)
    public void saveDrafts() {
        isSave = true;
        if (presenter.checkSave(videoPath, getText(headViewHolder.edTitle))) {
            if(TextUtils.isEmpty(videoPath)){
                List<IssueBean> data = issueAdapter.getData();
                // With no blocks no upload reports back, so the draft is saved here.
                if (data.isEmpty()) savePost(null, new HashMap<String, String>());
                // The index i is passed with each block, which matches the "0".."n-1" keys that
                // savePost later reads.
                for (int i = 0; i < data.size(); i++) {
                    presenter.upContentImage(data.get(i),data.size(),i);
                }
            }else {
                presenter.upVideoImage(videoPath, videoImage, getText(headViewHolder.edTitle), issueAdapter.getData(), forumId);
            }
        }
    }

    /**
     * Publishing always goes through upVideoImage, after checkSubmit accepts the video path and
     * title.
     */
    @OnClick(R.id.tv_release)
    public void release() {
        isSave = false;
        if (presenter.checkSubmit(videoPath, getText(headViewHolder.edTitle))) {
            presenter.upVideoImage(videoPath, videoImage, getText(headViewHolder.edTitle), issueAdapter.getData(), forumId);
        }
    }

    @Override
    protected IssueVideoPresenter createPresenter() {
        return new IssueVideoPresenter();
    }

    /**
     * Opens a blank editor; the overload below adds a draft.
     */
    public static Intent getLacunIntent(Context context) {
        return new Intent(context, IssueVideoActivity.class);
    }

    /**
     * The presenter's single upload result callback. It routes to savePost or submitPost by the
     * isSave flag left by the last save or release.
     */
    @Override
    public void realoadContent(String url, HashMap<String, String> contentImagePath) {
        if (!isSave) {
            submitPost(url, contentImagePath);
        } else {
            savePost(url, contentImagePath);
        }
    }

    //保存草稿
    private void savePost(String url, HashMap<String, String> contentImagePath) {
        // For each key "0", "1", … the value is the stored content of block i: a path or URL for a
        // picture, the text for a text block. For example, blocks [text "hi", picture] with map
        // {"0":"hi","1":"P"} give [{"type":0,"text":"hi"},{"type":1,"ImageURLStr":"P"}]. The url
        // argument is not written into the draft.
        Gson gson = new Gson();
        ArrayList<DraftsBean> list = new ArrayList<>();
        // Keys run from "0" to size-1 with no gaps, one for each block of the adapter.
        for (int i = 0; i < contentImagePath.size(); i++) {
            String path = contentImagePath.get(i + "");
            DraftsBean draftsBean = new DraftsBean();
            // Blocks are classified by the type of the block at the same index: a picture is
            // stored as an image (type 1), text as text (type 0).
            if (issueAdapter.getData().get(i).type != 0) {
                draftsBean.ImageURLStr = path;
                draftsBean.type = 1;
                list.add(draftsBean);
            } else {
                draftsBean.text = path;
                draftsBean.type = 0;
                list.add(draftsBean);
            }
        }
        String json = gson.toJson(list);
        // The address sent is the footer label's text, which is the show_address placeholder when
        // the picker returned nothing.
        presenter.save(getText(headViewHolder.edTitle), json, getText(footViewHolder.tvShowAddress), forumId);
    }


    //发布帖子
    private void submitPost(String url, HashMap<String, String> contentImagePath) {
        // Example: video url V, blocks "hi" and an uploaded image P give
        // "[video]V[/video]hi[img]P[/img]". Each block is classified by its own type.
        StringBuilder stringBuilder = new StringBuilder();
        // The video tag comes first. Text blocks are appended with no tag, so neighbouring text
        // blocks run together.
        stringBuilder.append("[video]"+url+"[/video]");
        for (int i = 0; i < contentImagePath.size(); i++) {
            String path = contentImagePath.get(i + "");
            if (issueAdapter.getData().get(i).type != 0) {
                stringBuilder.append("[img]"+path+"[/img]");
            } else {
                stringBuilder.append(path);
            }
        }

        // Title, markup, footer address text and forumId go to presenter.up, whose success comes
        // back as reloadSubmitPostSuccess.
        presenter.up(getText(headViewHolder.edTitle), stringBuilder.toString(), getText(footViewHolder.tvShowAddress), forumId);
    }

    /**
     * Used for both outcomes; isSave picks the toast.
     */
    @Override
    public void reloadSubmitPostSuccess() {
        if (isSave) {
            ToastMgr.show(R.string.save_success);
        } else {
            showToast(R.string.submit_success);
        }
        // When the screen was opened from a draft, that draft is deleted after a save as well as
        // after a publish, and the activity then finishes.
        if (draftsID != 0) {
            presenter.deleteDraft(draftsID);
        }
        finish();
    }

    /**
     * The list is filtered in place first, so forumList and the picker never show the excluded
     * forums.
     */
    @Override
    public void reloadForumData(List<ForumBean> data) {
        // A forum is dropped when its name contains any of the four listed substrings.
        for (Iterator<ForumBean> iterator = data.iterator(); iterator.hasNext(); ) {
            ForumBean forumBean = iterator.next();
            if (forumBean.forumname.contains("图文") || forumBean.forumname.contains("渔具店") || forumBean.forumname.contains("钓场") || forumBean.forumname.contains("高手")) {
                iterator.remove();
            }
        }
        this.forumList = data;
        // A draft's forum is chosen by matching fid. If no forum in the filtered list has that
        // fid, the label is unchanged and forumId stays 0.
        if (draftsBean != null) {
            for (ForumBean forumBean : forumList) {
                if (forumBean.fid == draftsBean.fid) {
                    headViewHolder.tvIssueArea.setText(forumBean.forumname);
                    forumId = draftsBean.fid;
                    break;
                }
            }
        } else {
            //默认选中 id 为 "2" 的版块
            for (ForumBean forumBean : forumList) {
                // Here the forum is matched on its id string, not on fid, but forumId is still set
                // from fid.
                if ("2".equals(forumBean.id)) {
                    headViewHolder.tvIssueArea.setText(forumBean.forumname);
                    forumId = forumBean.fid;
                    break;
                }
            }
        }
    }

    /**
     * Puts the draft under the BEAN key, where setView reads it back with getSerializableExtra.
     */
    public static Intent getLacunIntent(Context context, DraftsListBean item) {
        Intent intent = new Intent(context, IssueVideoActivity.class);
        intent.putExtra(BEAN, item);
        return intent;
    }

    /**
     * Callbacks from the right-hand menu; they run the same paths as the footer buttons.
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
     * Holds the header views: the title field, the video thumbnail and record area, the change
     * link, and the forum area row.
     */
    class HeadViewHolder extends BaseInnerViewHolder {

        @Bind(R.id.et_title)
        EditText edTitle;
        @Bind(R.id.iv_image)
        ImageView ivImage;
        @Bind(R.id.rl_take_photo)
        RelativeLayout rlTakePhoto;
        @Bind(R.id.tv_change)
        TextView tvChange;
        @Bind(R.id.tv_issue_area)
        TextView tvIssueArea;
        @Bind(R.id.tv_up_image)
        TextView tvUpImage;

        public HeadViewHolder(View view) {
            super(view);
            tvUpImage.setText(R.string.take_video_quickly);
        }

        /**
         * Goes through the permission check first; rechangeRecord below opens the chooser
         * directly.
         */
        @OnClick(R.id.rl_take_photo)
        public void recordVideo() {
            chooseVideo();

        }



        @OnClick(R.id.tv_change)
        public void rechangeRecord() {
            showEditPhotoWindow();
        }

        //播放视频
        @OnClick(R.id.iv_image)
        public void onClickPlayVideo() {

        }

        /**
         * Does nothing until reloadForumData has filled forumList. The soft keyboard is hidden
         * before the picker is shown.
         */
        @OnClick(R.id.ll_issue_area)
        public void onClickIsseArea() {
            if (forumList != null) {
                OptionsPickerView pvOptions = new OptionsPickerView.Builder(IssueVideoActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        tvIssueArea.setText(forumList.get(options1).forumname);
                        // options1 indexes the same forumList that is passed to setPicker; the
                        // other two levels are ignored.
                        forumId = forumList.get(options1).fid;
                    }
                })
                        .setLineSpacingMultiplier(2.6f)
                        .setSubmitColor(ContextCompat.getColor(IssueVideoActivity.this, R.color.blue))//确定按钮文字颜色
                        .setCancelColor(ContextCompat.getColor(IssueVideoActivity.this, R.color.blue))//取消按钮文字颜色
                        .build();

                pvOptions.setPicker(forumList);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                pvOptions.show();
            }
        }
        /**
         * EasyPermissions calls this again after RC_VIDEO_PERM is granted, which reopens the
         * chooser.
         */
        @AfterPermissionGranted(RC_VIDEO_PERM)
        public void chooseVideo() {
            // Both storage write and camera access are needed before the video chooser opens.
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            if (EasyPermissions.hasPermissions(IssueVideoActivity.this, perms)) {
                showEditPhotoWindow();
            } else {
                EasyPermissions.requestPermissions(IssueVideoActivity.this, getString(R.string.rationale_camera),
                        RC_VIDEO_PERM, perms);
            }
        }
    }

    /**
     * Holds the footer's block-adding menu and the location label. It also receives picked photos
     * through callBackPhotoUrl.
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

        /**
         * Hiding the video entry leaves words and photo as the only block types the user can add.
         */
        public FootViewHolder(View view) {
            super(view);
            llVideo.setVisibility(View.GONE);
        }
        /**
         * All five bound views share this handler; the switch on the view id decides the action.
         */
        @OnClick({R.id.ll_words, R.id.ll_photo, R.id.ll_video, R.id.iv_indent, R.id.ll_expand})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_words:
                    // Adds an empty text block (type 0) at the end of the list.
                    issueAdapter.add(new IssueBean(0));
                    break;
                case R.id.ll_photo:
                    pickPhotos();
                    break;
                case R.id.ll_video:

                    break;
                case R.id.iv_indent:
                    // Collapses the menu horizontally from full width to zero over 200 ms,
                    // pivoting at 10% of the parent's width and height. fillAfter keeps it drawn
                    // collapsed, but its layout bounds stay the same.
                    ScaleAnimation outAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_PARENT, 0.1f, Animation.RELATIVE_TO_PARENT, 0.1f);
                    outAnimation.setDuration(200);
                    outAnimation.setFillAfter(true);
                    llMenu.startAnimation(outAnimation);
                    break;
                case R.id.ll_expand:
                    // Reverses the collapse, scaling the menu back from zero to full width with
                    // the same pivot and duration.
                    ScaleAnimation inAnimation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_PARENT, 0.1f, Animation.RELATIVE_TO_PARENT, 0.1f);
                    inAnimation.setDuration(200);
                    inAnimation.setFillAfter(true);
                    llMenu.startAnimation(inAnimation);
                    break;
            }
        }

        /**
         * The chosen address comes back in onActivityResult under Constant.SELECT_ADDRESS.
         */
        @OnClick(R.id.tv_show_address)
        public void onClickAddress() {
            startActivityForResult(SelectLocationAddressActivity.getLaunchIntent(IssueVideoActivity.this), Constant.SELECT_ADDRESS);
        }
        /**
         * Each returned path becomes a picture block (type 1), in the returned order; a null list
         * adds nothing.
         */
        @Override
        public void callBackPhotoUrl(ArrayList<String> photoPath) {
            if (photoPath != null) {
                for (int i = 0; i < photoPath.size(); i++) {
                    issueAdapter.add(new IssueBean(1, photoPath.get(i)));
                }
            }
        }
        /**
         * Needs the same two permissions as chooseVideo, but uses its own request code,
         * RC_PHOTO_PERM.
         */
        @AfterPermissionGranted(RC_PHOTO_PERM)
        public void pickPhotos() {
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            if (EasyPermissions.hasPermissions(IssueVideoActivity.this, perms)) {
                // This holder is passed as the listener, so the selected photos arrive in
                // callBackPhotoUrl.
                ImageSelectorActivity.start(IssueVideoActivity.this, 9, ImageSelectorActivity.MODE_MULTIPLE, true, true, true, false,this);
            } else {
                EasyPermissions.requestPermissions(IssueVideoActivity.this, getString(R.string.rationale_camera),
                        RC_PHOTO_PERM, perms);
            }

        }
    }


    /**
     * Any result other than RESULT_OK is ignored for all three request codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The recorder returns the file under the "path" extra.
            if (requestCode == RECORD_VIDEO) {
                videoPath = data.getStringExtra("path");

                // The thumbnail is taken from the video file itself. It is shown, the record area
                // is swapped for the change link, and the bitmap is written to a file whose path
                // becomes videoImage.
                videoImageBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                headViewHolder.ivImage.setImageBitmap(videoImageBitmap);
                headViewHolder.rlTakePhoto.setVisibility(View.GONE);
                headViewHolder.tvChange.setVisibility(View.VISIBLE);
                videoImage = presenter.saveBitmapToFilePath(videoImageBitmap);
            }
            // An empty address restores the placeholder text and clears the selected state; a real
            // address sets both.
            if (requestCode == Constant.SELECT_ADDRESS) {
                String address = data.getStringExtra("address");
                boolean empty = TextUtils.isEmpty(address);
                footViewHolder.tvShowAddress.setText(empty ? getText(R.string.show_address) : address);
                footViewHolder.tvShowAddress.setSelected(!empty);
            }
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // The gallery was opened in single-selection mode, so the first entry is the
                // picked video; the steps after it mirror the recorder branch.
                videoPath = selectList.get(0).getPath();
                videoImageBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                headViewHolder.ivImage.setImageBitmap(videoImageBitmap);
                headViewHolder.rlTakePhoto.setVisibility(View.GONE);
                headViewHolder.tvChange.setVisibility(View.VISIBLE);
                videoImage = presenter.saveBitmapToFilePath(videoImageBitmap);
            }
        }
    }

    /**
     * 弹出切换图片的PopupWindow
     */
    private void showEditPhotoWindow() {
        // The popup fills the whole display and is focusable. The ColorDrawable background lets
        // touches outside it and the back key dismiss it.
        LayoutInflater inflater = getLayoutInflater();
        View contentView = inflater.inflate(R.layout.popup_window_title_image, null);
        pw = new PopupWindow(contentView, getWindowManager().getDefaultDisplay().getWidth(), getWindowManager()
                .getDefaultDisplay().getHeight(), true);
        pw.setAnimationStyle(R.style.popupwindow_anim_style);
        pw.setBackgroundDrawable(new ColorDrawable());
        pw.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        popupwindowselectphoto(contentView);
    }

    /**
     * 设置弹窗各项的点击事件
     */
    private void popupwindowselectphoto(View layout) {
        // The four views of the popup layout all share popupListener.
        TextView tvRecord = (TextView) layout
                .findViewById(R.id.tv_photo);
        TextView tvGallery = (TextView) layout
                .findViewById(R.id.tv_photograph);
        TextView tvCancel = (TextView) layout
                .findViewById(R.id.tv_cancle);
        LinearLayout llDialog = (LinearLayout) layout
                .findViewById(R.id.dialog_ll);
        tvRecord.setOnClickListener(popupListener);
        tvGallery.setOnClickListener(popupListener);
        tvCancel.setOnClickListener(popupListener);
        llDialog.setOnClickListener(popupListener);
    }
    /**
     * Both Cancel and a tap on the dialog_ll container close the popup. The other two entries
     * start an activity, whose result lands in onActivityResult, and then close it.
     */
    private View.OnClickListener popupListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancle:

                    if (pw != null) {

                        pw.dismiss();
                    }
                    break;
                case R.id.dialog_ll:

                    if (pw != null) {

                        pw.dismiss();
                    }
                    break;
                case R.id.tv_photo: // 录制视频
                    // The recorder's result returns with RECORD_VIDEO.
                    startActivityForResult(RecordVideoActivity.getLanuchIntent(IssueVideoActivity.this), RECORD_VIDEO);
                    pw.dismiss();
                    break;
                case R.id.tv_photograph: // 从相册中选取视频
                    // The gallery shows only videos, in four columns, lets one be picked and
                    // previewed, and hides the camera entry. The result comes back with
                    // PictureConfig.CHOOSE_REQUEST.
                    PictureSelector.create(IssueVideoActivity.this)
                            .openGallery(PictureMimeType.ofVideo())
                            .imageSpanCount(4)
                            .selectionMode(PictureConfig.SINGLE)
                            .previewVideo(true)
                            .isCamera(false)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                    pw.dismiss();
                    break;

                default:
                    break;
            }

        }
    };

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * Forwards the system result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * For either request code, a denial shows AppSettingsDialog, which points the user to the
     * app's system settings. Its cancel button does nothing further.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if(requestCode == RC_VIDEO_PERM){
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限申请")
                    .setRationale("这个程序需要访问你的相机及读写权限")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(requestCode == RC_VIDEO_PERM){

                            }
                        }
                    })
                    .build()
                    .show();
        }
        if(requestCode == RC_PHOTO_PERM){
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限申请")
                    .setRationale("这个程序需要访问你的相机及读写权限")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(requestCode == RC_VIDEO_PERM){

                            }
                        }
                    })
                    .build()
                    .show();
        }
    }
}
