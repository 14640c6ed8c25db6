/*
 * Shows one place, passed in as a MapBean, on an AMap map and offers navigation to it through an
 * installed map app. init sets the title and reads the bean, then initMap forwards onCreate to the
 * map view and turns on location display. Each device location fix places a pin at the bean's
 * coordinates and centres the camera there. The pin's custom info window shows the place's name
 * and image, and tapping either of its two areas starts navigation. The activity's resume, pause
 * and destroy calls are forwarded to the map view.
 */
package com.bm.tengen.view.location;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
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
import com.bm.tengen.model.bean.MapBean;
import com.bm.tengen.util.GPSUtil;
import com.bm.tengen.widget.NavBar;
import com.bumptech.glide.Glide;
import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class MapViewActivity extends BaseActivity implements AMap.OnMyLocationChangeListener, AMap.OnMarkerClickListener {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.mapView)
    MapView mapView;

    private AMap aMap;
    /**
     * Set once in init from the EXTRA extra and read by the location callback, the info window and
     * navigation, so launches go through getLanuchIntent with a non-null bean.
     */
    private MapBean shopBean;
    private Marker mMarker;

    private static final String EXTRA = "extra";
    private static final String TITLE = "title";

    @Override
    protected int getLayoutId() {
        return R.layout.act_map;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle();
        // shopBean is read before initMap registers the location listener that uses it.
        shopBean = (MapBean) getIntent().getSerializableExtra(EXTRA);
        initMap(savedInstanceState);
    }

    private void initMap(Bundle savedInstanceState) {
        // The map view needs onCreate forwarded before getMap and the listeners are used.
        mapView.onCreate(savedInstanceState);

        aMap = mapView.getMap();

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);

        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置显示定位按钮 并且可以点击
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnMarkerClickListener(this);
        // Registers MarkerAdapter so every marker's info window uses the view_marker layout.
        aMap.setInfoWindowAdapter(new MarkerAdapter());
    }


    private void initTitle() {
        nav.setBackgroundColor(ContextCompat.getColor(this, R.color.title));
        nav.showBack();
        nav.setTitle(getIntent().getStringExtra(TITLE), ContextCompat.getColor(this, R.color.white));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    public static Intent getLanuchIntent(Context context, MapBean dataBean, String title) {
        Intent intent = new Intent(context, MapViewActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(EXTRA, dataBean);
        return intent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        mapView = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle so the map resumes tracking and drawing.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the lifecycle so the map stops tracking and drawing while in the background.
        mapView.onPause();
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Each fix adds a pin at the shop's coordinates, not the device's; the received location
        // is unused, and the camera returns to the shop at zoom 12 whenever a fix arrives.
        Marker marker = aMap.addMarker(new MarkerOptions().position(new LatLng(shopBean.getLat(), shopBean.getLon())).title("").snippet("").icon(BitmapDescriptorFactory.fromResource(R.drawable.purple_pin)));
        marker.showInfoWindow();
        marker.setAnchor(0.5f, 0.5f);

        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(shopBean.getLat(), shopBean.getLon()), 12));
        marker.setObject(shopBean);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the map's default marker-click handling in place.
        return false;
    }

    /**
     * Supplies the whole info window, since getInfoWindow returns a full view and getInfoContents
     * is not used for it. It is also the click listener for the window's navigation and details
     * areas, and both of them call navigation().
     */
    private class MarkerAdapter implements AMap.InfoWindowAdapter, View.OnClickListener {

        @Override
        public View getInfoWindow(Marker marker) {
            // A new view is inflated with no parent on each request, and it is filled from
            // shopBean rather than from the marker.
            View view = LayoutInflater.from(MapViewActivity.this).inflate(R.layout.view_marker, null);
            render(marker, view);
            return view;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }

        public void render(Marker marker, View view) {
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            ImageView ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
            View llNavigation = view.findViewById(R.id.ll_navigation);
            View llDetails = view.findViewById(R.id.ll_details);

            llDetails.setOnClickListener(this);
            llNavigation.setOnClickListener(this);

            tvTitle.setText(shopBean.getName());
            // Screens titled with "约钓" hide the avatar. Any other screen loads the image, with
            // empty_image shown on failure.
            if (getIntent().getStringExtra(TITLE).contains("约钓")) {
                ivAvatar.setVisibility(View.GONE);
            } else {
                Glide.with(MapViewActivity.this)
                        .load(shopBean.getImageAvatar())
                        .error(R.mipmap.empty_image)
                        .into(ivAvatar);
            }
        }


        @Override
        public void onClick(View v) {
            navigation();
        }
    }

    private void navigation() {
        // Prefers the AMap app, sending the bean's coordinates straight in its route URI.
        // Otherwise it tries Baidu Maps, whose URI gets coordinates converted with
        // GPSUtil.gcj02_To_Bd09. If neither app is installed, it shows a toast.
        if (isAvilible(this, "com.autonavi.minimap")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route/plan/?sourceApplication=appname&dlat=" + shopBean.getLat() + "&dlon=" + shopBean.getLon() + "&dev=0&t=0"));
            intent.setPackage("com.autonavi.minimap");
            // setPackage makes only the AMap app handle the route intent.
            startActivity(intent);
        } else if (isAvilible(this, "com.baidu.BaiduMap")) {
            Intent intent = new Intent();
            double[] bd09 = GPSUtil.gcj02_To_Bd09(shopBean.getLat(), shopBean.getLon());
            intent.setData(Uri.parse("baidumap://map/direction?destination=" + bd09[0] + "," + bd09[1] + "&mode=driving"));

            startActivity(intent);
        } else {
            showToast("未安装任何地图导航,或地图导航版本过低");
        }
    }

    /**
     * Returns true only if packageName is among the installed packages' names, and a null package
     * list counts as none installed. For example, with packages [a, b], asking for b returns true
     * and asking for c returns false.
     */
    private boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从packageInfos中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                pName.add(packName);
            }
        }
        return pName.contains(packageName);// 判断是否存在指定名字的包
    }

}
