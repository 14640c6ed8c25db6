/*
 * Shows beans handed over in the launch intent as markers on a map, each with a custom info
 * window. The intent's title labels the nav bar and, compared with the TYPE_ constants, chooses
 * how each window is drawn and where its two buttons lead: a detail screen, a group chat, or an
 * installed navigation app. Each marker carries its MapBean as its object; tapping a marker
 * records it in mMarker, and the window's buttons later read the bean from that record. The map
 * view receives the activity's create, resume, pause and destroy calls.
 */
package com.bm.tengen.view.nearby;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.bm.tengen.R;
import com.bm.tengen.adapter.ChatAvatarAdapter;
import com.bm.tengen.model.bean.GroupChatBean;
import com.bm.tengen.model.bean.MapBean;
import com.bm.tengen.util.CheckLoginStatus;
import com.bm.tengen.util.GPSUtil;
import com.bm.tengen.view.home.PostDetailsActivity;
import com.bm.tengen.view.mine.PersonalDetailsActivity;
import com.bm.tengen.widget.NavBar;
import com.bm.tengen.widget.NineGridImageView;
import com.bumptech.glide.Glide;
import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.mob.MobSDK;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NearMapActivity extends BaseActivity implements AMap.OnMarkerClickListener, AMap.OnMapClickListener {

    private static final String LIST = "list";
    private static final String TITLE = "title";

    @Bind(R.id.mapView)
    MapView mapView;
    @Bind(R.id.nav)
    NavBar nav;
    private AMap aMap;
    /**
     * Beans from the intent; each element becomes one marker, and under TYPE_CHAT each must be a
     * GroupChatBean for the casts in render and jumpChat.
     */
    private List<MapBean> list;
    private String title;
    /**
     * Last marker the user tapped; it is never reset, so onMapClick and the window buttons act on
     * it.
     */
    private Marker mMarker;

    @Override
    protected int getLayoutId() {
        return R.layout.act_near_map;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // setTitle runs first and fills title, which render, onClick and jumpDetails read later.
        setTitle();
        // The LIST extra must be present, because addMark iterates it without a null check.
        list = (List<MapBean>) getIntent().getSerializableExtra(LIST);
        initMap(savedInstanceState);

    }

    private void initMap(Bundle savedInstanceState) {
        // The map view must receive onCreate before getMap is called and before the lifecycle
        // calls forwarded in onResume, onPause and onDestroy.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // LOCATION_TYPE_LOCATE, together with the location layer enabled below, shows the device
        // position; zoom 12 is set before any marker is added.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setInfoWindowAdapter(new MarkerAdapter());
        addMark();
    }

    private void addMark() {
        // An empty list adds no markers.
        for (MapBean bean : list) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(bean.getLat(), bean.getLon()))
                    .title("")
                    .snippet("");
            markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.purple_pin));
            // 将Marker设置为贴地显示，可以双指下拉地图查看效果
            markerOption.draggable(false);
            markerOption.setFlat(true);
            // Anchoring at (0.5, 0.5) centers the pin image on the bean's coordinate.
            markerOption.anchor(.5f, .5f);
            Marker marker = aMap.addMarker(markerOption);
            // render and onClick cast this stored bean back from the marker.
            marker.setObject(bean);
        }
    }

    private void setTitle() {
        nav.showBack();
        nav.setBackgroundColor(ContextCompat.getColor(this, R.color.title));
        title = getIntent().getStringExtra(TITLE);
        nav.setTitle(title, ContextCompat.getColor(this, R.color.white));
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override

    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    /**
     * list must be Serializable, for example an ArrayList, or the cast throws. title becomes both
     * the nav title and the type key.
     */
    public static Intent getLaunchIntent(Context context, List list, String title) {
        Intent intent = new Intent(context, NearMapActivity.class);
        intent.putExtra(LIST, (Serializable) list);
        intent.putExtra(TITLE, title);
        return intent;
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        mMarker = marker;
        // Returning false keeps the map's default handling, so the info window still opens after
        // the marker is recorded.
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Only the last tapped marker's window is hidden; before any tap there is nothing to hide.
        if (mMarker != null) {
            mMarker.hideInfoWindow();
        }
    }

    /**
     * Supplies the whole info window view and also handles clicks on its details and navigation
     * areas.
     */
    private class MarkerAdapter implements AMap.InfoWindowAdapter, View.OnClickListener {

        @Override
        public View getInfoWindow(Marker marker) {
            // A fresh view is inflated each time a window is shown, so render sets texts, images
            // and listeners again every time.
            View view = LayoutInflater.from(NearMapActivity.this)
                    .inflate(R.layout.view_marker, null);
            render(marker, view);
            return view;
        }

        public void render(Marker marker, View view) {
            MapBean bean = (MapBean) marker.getObject();
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            ImageView iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            TextView tv_navigation = (TextView) view.findViewById(R.id.tv_navigation);
            ImageView iv_navigation = (ImageView) view.findViewById(R.id.iv_navigation);
            NineGridImageView iv_chat = (NineGridImageView) view.findViewById(R.id.iv_chat);
            View ll_navigation = view.findViewById(R.id.ll_navigation);
            view.findViewById(R.id.ll_details).setOnClickListener(this);
            ll_navigation.setOnClickListener(this);
            tv_title.setText(bean.getName());
            // Three layouts: chat groups show a photo grid and a join or enter label,
            // fish-together posts hide the avatar, and every other type loads the avatar with a
            // fallback image.
            if (TYPE_CHAT.equals(title)) {
                final GroupChatBean item = (GroupChatBean) bean;
                iv_chat.setAdapter(new ChatAvatarAdapter());
                iv_chat.setImagesData(item.photo);
                iv_navigation.setVisibility(View.GONE);
                iv_avatar.setVisibility(View.GONE);
                // isjoin equal to 1 selects the label whose click opens the chat directly; any
                // other value selects the one whose click opens AddGroupChatActivity.
                if (item.isjoin == 1) {
                    tv_navigation.setText("进入群聊");
                } else {
                    tv_navigation.setText("加入群聊");
                }
            } else if (TYPE_FISH_TOGETHER.equals(title)) {
                iv_avatar.setVisibility(View.GONE);
            } else {
                Glide.with(NearMapActivity.this)
                        .load(bean.getImageAvatar())
                        .error(R.mipmap.empty_image)
                        .into(iv_avatar);
            }
        }


        @Override
        public View getInfoContents(Marker marker) {
            // getInfoWindow already supplies the full window, so no separate contents view is
            // given.
            return null;
        }

        @Override
        public void onClick(View v) {
            // The bean comes from mMarker, the last tapped marker, not from the view that was
            // clicked.
            MapBean mapBean = (MapBean) mMarker.getObject();
            switch (v.getId()) {
                case R.id.ll_details:
                    if (!TYPE_CHAT.equals(title)) {
                        jumpDetails(mapBean);
                    } else {
                        jumpChat(mapBean);
                    }
                    break;
                case R.id.ll_navigation:
                    // Navigation does nothing for chat groups, whose window hides the navigation
                    // icon.
                    if (!TYPE_CHAT.equals(title)) {
                        navigation(mapBean);
                    }
                    break;
            }

        }

        private void jumpChat(final MapBean mapBean) {
            // Nothing happens unless the login check passes.
            if (CheckLoginStatus.getInstance().check(NearMapActivity.this)) {
                final GroupChatBean item = (GroupChatBean) mapBean;
                if (item.isjoin == 1) {
                    // The id is turned into a string with + "", the same form the provider below
                    // compares against.
                    RongIM.getInstance().startGroupChat(NearMapActivity.this, item.id + "", item.groupname);
                    // The provider answers with this group's name for its own id only, and with
                    // null (unknown) for any other group.
                    RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
                        @Override
                        public Group getGroupInfo(String groupId) {
                            if (!(item.id + "").equals(groupId)) return null;
                            return new Group(item.id + "", item.groupname, null);
                        }
                    }, true);
                } else {
                    startActivity(AddGroupChatActivity.getLaunchIntent(MobSDK.getContext(), item.id));
                }
            }
        }

        private void navigation(MapBean mapBean) {
            // Installed map apps are tried in a fixed order and the first one found gets the
            // route; for lat 30.5 and lon 114.3 this URI ends in dlat=30.5&dlon=114.3&dev=0&t=0.
            if (isAvilible(NearMapActivity.this, "com.autonavi.minimap")) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("androidamap://route/plan/?sourceApplication=appname&dlat="
                                + mapBean.getLat() + "&dlon=" + mapBean.getLon() + "&dev=0&t=0"));
                intent.setPackage("com.autonavi.minimap");
                startActivity(intent);
            } else if (isAvilible(NearMapActivity.this, "com.baidu.BaiduMap")) {
                Intent intent = new Intent();
                // The second app gets coordinates converted by GPSUtil.gcj02_To_Bd09; element 0
                // goes before the comma and element 1 after it, matching the argument order (lat,
                // lon).
                double[] bd09 = GPSUtil.gcj02_To_Bd09(mapBean.getLat(), mapBean.getLon());
                intent.setData(Uri.parse("baidumap://map/direction?destination=" + bd09[0] + "," + bd09[1] + "&mode=driving"));
                startActivity(intent);
            } else {
                // With neither package installed, the user only sees a toast.
                showToast("未安装任何地图导航,或地图导航版本过低");
            }
        }
    }

    /**
     * Collects every installed package name and checks for an exact, case-sensitive match; a null
     * package list yields false.
     */
    private boolean isAvilible(Context context, String pack) {
        PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<>();//用于存储所有已安装程序的包名
        if (pinfo != null) {//从pinfo中将包名字逐一取出，压入pName list中
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(pack);//判断包名list中是否存在目标程序的包名在
    }

    private void jumpDetails(MapBean mapBean) {
        // Chooses the detail screen by title; TYPE_CHAT and any title not listed open nothing,
        // since chat groups are handled by jumpChat.
        switch (title) {
            case TYPE_FISH_SHOP:
                startActivity(FishingShopIntroducedActivity.getLaunchIntent(this, mapBean.getId()));
                break;
            case TYPE_CHAT:
                break;
            case TYPE_FISH_FRIEND:
                startActivity(PersonalDetailsActivity.getLaunchIntent(this, mapBean.getId()));
                break;
            case TYPE_FISH_PLACE:
                startActivity(FishingFiledIntroducedActivity.getLaunchIntent(this, mapBean.getId()));
                break;
            case TYPE_FISH_TOGETHER:
                startActivity(PostDetailsActivity.getLaunchIntent(this, mapBean.getId()));
                break;
        }
    }

    /**
     * Each value is both a nav title and the key passed as title; callers launch the map with one
     * of these to pick the window layout and click behavior.
     */
    public static final String TYPE_CHAT = "附近群聊";
    public static final String TYPE_FISH_TOGETHER = "附近约钓";
    public static final String TYPE_FISH_FRIEND = "附近钓友";
    public static final String TYPE_FISH_PLACE = "附近钓场";
    public static final String TYPE_FISH_SHOP = "附近渔具店";
}
