/*
 * Lets the signed-in user edit their profile: avatar, nickname, sex, age and location. The screen
 * starts from the locally saved user. Each edit calls presenter.upDateUserInfo with the current
 * values for untouched fields and null for the rest. The presenter answers through reloadSuccess,
 * which redraws the screen and saves the returned user. An avatar change takes two steps: the
 * picked image is sent to upImage, then upImageSuccess submits the returned path. City data
 * requested in init arrives through reloadCityData and feeds the address picker.
 */
package com.bm.tengen.view.mine;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bm.tengen.R;
import com.bm.tengen.model.bean.AddressJsonBean;
import com.bm.tengen.model.bean.User;
import com.bm.tengen.presenter.EditDataPresenter;
import com.bm.tengen.util.TimeUtil;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.EditDataView;
import com.bm.tengen.widget.EditTextDialogView;
import com.bm.tengen.widget.NavBar;
import com.bm.tengen.widget.SelectPopupWindow;
import com.bumptech.glide.Glide;
import com.calmeto.base.BaseActivity;
import com.calmeto.photo.view.ImageSelectorActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class EditDataActivity extends BaseActivity<EditDataView, EditDataPresenter> implements EditDataView,
        ImageSelectorActivity.SelectorPhotoListener, EasyPermissions.PermissionCallbacks {

    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.iv_img)
    ImageView ivAvatar;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_sex)
    TextView tvSex;

    /**
     * These three lists line up by index, so a picker choice (i, j, k) resolves to
     * options1Items[i], options2Items[i][j] and options3Items[i][j][k]. They stay null until
     * reloadCityData fills them.
     */
    private ArrayList<AddressJsonBean> options1Items;
    private ArrayList<ArrayList<AddressJsonBean.CitysBean>> options2Items;
    private ArrayList<ArrayList<ArrayList<AddressJsonBean.CitysBean.AreasBean>>> options3Items;


    /**
     * Holds the current profile, which supplies the unchanged values sent with every update;
     * reloadSuccess replaces it.
     */
    private User user;

    /**
     * Built on the first selectAddress call and reused for later calls.
     */
    private OptionsPickerView addressOption;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, EditDataActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_edit_data;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        presenter.getCityData();
        // getSavedUser must return a user here, because initView reads its fields without a null
        // check.
        user = UserHelper.getSavedUser();
        initView(user);
    }

    private void initView(User user) {
        // The age number is shown followed by a unit suffix string.
        tvAge.setText(user.age + "岁");
        tvNickname.setText(user.user_nicename);
        tvAddress.setText(user.address);
        // Sex codes map as 0 to secrecy, 1 to male and 2 to female; any other value leaves the
        // text as it was.
        if (user.sex == 0) {
            tvSex.setText(R.string.secrecy);
        } else if (user.sex == 1) {
            tvSex.setText(R.string.male);
        } else if (user.sex == 2) {
            tvSex.setText(R.string.female);
        }
        // If loading fails, Glide shows the empty-avatar image; thumbnail(0.5f) first shows a
        // half-size version while the full image loads.
        Glide.with(this).load(user.avatar).error(R.mipmap.empty_avater_img).thumbnail(0.5f).into(ivAvatar);
    }

    private void setTitle() {
        nvb.setTitle(getString(R.string.edit_data), ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
    }

    /**
     * 选择头像
     */
    @OnClick(R.id.iv_img)
    public void selectAvatar() {
        // The click goes through pickAvatar so the permission check runs, and so the same method
        // can be re-run after permissions are granted.
        pickAvatar();
    }

    /**
     * 修改昵称
     */
    @OnClick(R.id.ll_nickName)
    public void editNickName() {
        // The dialog is prefilled with the nickname currently shown. On confirm, the typed text is
        // sent as the new nickname while avatar, sex and age are kept.
        new EditTextDialogView(this, R.string.edit_nick_name, getText(tvNickname)) {
            @Override
            protected void setEnsureClick(String editString) {
                presenter.upDateUserInfo(user.avatar, editString, user.sex, user.age, null, null, null);
            }
        };
    }

    /**
     * 选择性别
     */
    @OnClick(R.id.ll_sex)
    public void selectSex() {
        new SelectPopupWindow(this, getString(R.string.male), getString(R.string.female), new SelectPopupWindow.OnSelectResultListener() {
            @Override
            public void onSelect(String result, int position) {
                // Position 0 is male and 1 is female, so adding 1 yields the codes initView reads;
                // for example, picking female (position 1) sends sex 2.
                presenter.upDateUserInfo(user.avatar, null, position + 1, user.age, null, null, null);
            }
        }).showPop();
    }

    /**
     * 选择所在地
     */
    @OnClick(R.id.ll_address)
    public void selectAddress() {
        if (addressOption == null) {
            addressOption = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Picker indexes are turned into ids through the parallel lists; for example,
                    // the choice (2, 0, 3) reads provinceid from options1Items[2], cityid from
                    // options2Items[2][0] and districtid from options3Items[2][0][3].
                    int provinceId = options1Items.get(options1).provinceid;
                    int cityId = options2Items.get(options1).get(options2).cityid;
                    int districtId = options3Items.get(options1).get(options2).get(options3).districtid;
                    // The three location arguments go in city, district, province order, each
                    // converted to a string.
                    presenter.upDateUserInfo(user.avatar, null, user.sex, user.age, cityId + "", districtId + "", provinceId + "");
                }
            })

                    .setLineSpacingMultiplier(2.6f)
                    .setSubmitColor(ContextCompat.getColor(this, R.color.blue))
                    .setCancelColor(ContextCompat.getColor(this, R.color.blue))
                    .build();
        }
        // The lists are passed again on every show, so data that arrived after the picker was
        // first built is still used.
        addressOption.setPicker(options1Items, options2Items, options3Items);
        addressOption.show();
    }

    @OnClick(R.id.ll_age)
    public void selectAge() {
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                try {
                    // TimeUtil turns the picked birth date into an age. If getAge throws, the
                    // stack trace is printed and no update is sent.
                    presenter.upDateUserInfo(user.avatar, null, user.sex, TimeUtil.getInstance().getAge(date), null, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setSubmitColor(ContextCompat.getColor(this, R.color.blue))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.blue))//取消按钮文字颜色
                .build();

        Calendar instance = Calendar.getInstance();
        // Presets the picker to 1 January 1992.
        instance.set(1992, Calendar.JANUARY, 1);
        pvTime.setDate(instance);
        // The soft keyboard is hidden first so it cannot cover the picker.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        pvTime.show();
    }

    @Override
    protected EditDataPresenter createPresenter() {
        return new EditDataPresenter();
    }

    @Override
    public void callBackPhotoUrl(ArrayList<String> path) {
        // Only the first path is used; pickAvatar starts the selector with a limit of 1 in
        // MODE_SINGLE.
        presenter.upImage(path.get(0));
    }

    @Override
    public void reloadSuccess(User user) {
        // The field is updated before redrawing so later edits send the new values. Saving through
        // UserHelper makes the next init start from this user.
        this.user = user;
        initView(this.user);
        UserHelper.saveUser(this.user);
    }

    @Override
    public void upImageSuccess(String path) {
        // Second step of an avatar change: the uploaded image's path is submitted as the avatar,
        // with sex and age kept.
        presenter.upDateUserInfo(path, null, user.sex, user.age, null, null, null);
    }

    @Override
    public void reloadCityData(ArrayList[] cityData) {
        // cityData is expected to hold three lists in province, city, area order.
        options1Items = cityData[0];
        options2Items = cityData[1];
        options3Items = cityData[2];
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The lists are cleared only when all three were loaded.
        if (options1Items != null && options2Items != null && options3Items != null) {
            options1Items.clear();
            options2Items.clear();
            options3Items.clear();
            options1Items = null;
            options2Items = null;
            options3Items = null;
        }
    }

    private static final int RC_CAMERA_PERM = 124;

    /**
     * Once both permissions are granted, EasyPermissions calls pickAvatar again through this
     * annotation, so the selector opens without a second tap.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void pickAvatar() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // A limit of 1 with MODE_SINGLE returns one image, delivered to callBackPhotoUrl
            // through this activity as listener.
            ImageSelectorActivity.start(this, 1, ImageSelectorActivity.MODE_SINGLE, true, false, true, true, this);
        } else {
            // Ask for both permissions
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera), RC_CAMERA_PERM, perms);
        }
    }

    /**
     * Nothing happens here, because a full grant re-runs pickAvatar through its annotation.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions dispatch to onPermissionsGranted,
        // onPermissionsDenied and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // When camera or storage access is refused, a settings dialog explains why both are needed
        // and offers a way to grant them from the app settings.
        if (requestCode == RC_CAMERA_PERM) {
            new AppSettingsDialog.Builder(this)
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
