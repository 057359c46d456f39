/*
 * Shows one store's location on an AMap 2D map and lets the user hand the trip off to an installed
 * navigation app. onCreate sets up the map and its listeners, reads the store entity from the
 * intent, and adds a marker only when both coordinates parse above zero. onMapLoaded later moves
 * the camera onto that same point. Tapping the marker shows the custom window from getInfoWindow,
 * whose button opens a bottom popup. Its navigate choice calls mapNavi, which tries three map apps
 * in a fixed order by package name. Each activity lifecycle callback is forwarded to the MapView.
 */
package com.aldemex.yql.modules.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapException;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.NaviPara;
import com.aldemex.yql.R;
import com.aldemex.yql.common.entity.ShopDetailEntity2;
import com.aldemex.yql.common.utils.AppInfo;
import com.aldemex.yql.common.utils.BitmapUtil;
import com.aldemex.yql.common.utils.CHGUtils;
import com.aldemex.yql.common.utils.ToastUtil;

import java.net.URISyntaxException;

/**
 * Acts as its own marker-click listener, info-window adapter and map-loaded listener, so all three
 * callbacks share the map and the entity read in onCreate.
 */
public class MarkOnMapActivity extends Activity implements AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, AMap.OnMapLoadedListener {
    private AMap aMap;
    private MapView mapView;
    /**
     * Store record passed in by the caller; it is null until onCreate reads the intent, which
     * onMapLoaded checks for.
     */
    private ShopDetailEntity2 resultEntity = null;
    /**
     * Root view of the inflated layout, kept so the navigation popup has a view to anchor at the
     * bottom of the screen.
     */
    private View parentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        parentView = getLayoutInflater().inflate(R.layout.shipment_map, null);
        setContentView(parentView);
        mapView = (MapView) findViewById(R.id.map);
        // The MapView must receive onCreate with the saved state before getMap is used in init.
        mapView.onCreate(savedInstanceState);
        init();
        if (resultEntity != null) {
            resultEntity = null;
        }
        // Read after init, so the listeners are already attached; if the extra
        // "DispatchOrderEntry" is missing, the getters on the next line are called on null.
        resultEntity = (ShopDetailEntity2) getIntent().getSerializableExtra("DispatchOrderEntry");
        // A marker is added only when both latitude and longitude parse to a value above zero; for
        // example "0" or a negative longitude leaves the map empty.
        if (CHGUtils.parseDouble(resultEntity.getStore_lat()) > 0 && CHGUtils.parseDouble(resultEntity.getStore_lon()) > 0) {
            addMarkersToMap(resultEntity);
        }
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // Guard so the map and its listeners are fetched and set only once per activity instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        aMap.setOnMapLoadedListener(this);// 设置地图加载完成监听
        aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
        aMap.setInfoWindowAdapter(this);// 设置自定义的infowindow
    }

    /**
     * 同步MapView生命周期
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 同步MapView生命周期
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 同步MapView生命周期
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);

    }

    /**
     * 同步MapView生命周期
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();

    }

    /**
     * 给地图添加marker
     */
    private void addMarkersToMap(ShopDetailEntity2 resultEntity) {

        // The marker is centred on the point by the 0.5/0.5 anchor. Its title is the store
        // address, which getInfoWindow later shows.
        aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .title(resultEntity.getStore_address())
                .position(new LatLng(CHGUtils.parseDouble(resultEntity.getStore_lat()), CHGUtils.parseDouble(resultEntity.getStore_lon())))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.drawableToBitmap(getResources().getDrawable(R.drawable.maploat))))
                .draggable(true));

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.equals(marker)) {
            if (aMap != null) {
                marker.hideInfoWindow();
            }
        }
        // Returning false leaves the click to the map's default handling, which is how the info
        // window from getInfoWindow appears.
        return false;
    }

    /**
     * 监听amap地图加载成功事件回调
     */
    @Override
    public void onMapLoaded() {
        // The map can finish loading before or after onCreate reads the entity, so a missing
        // entity just skips the camera move.
        if (resultEntity == null) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Here only empty strings are filtered, not the above-zero rule used for the marker, so
        // the camera can move even when no marker was added.
        if (!TextUtils.isEmpty(resultEntity.getStore_lat()) && !TextUtils.isEmpty(resultEntity.getStore_lon())) {
            builder.include(new LatLng(CHGUtils.parseDouble(resultEntity.getStore_lat()), CHGUtils.parseDouble(resultEntity.getStore_lon())));
            LatLngBounds bounds = builder.build();
            // Bounds built from a single point, with 10 pixels of padding, bring the camera onto
            // the store location.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A fresh view is inflated on every call; the snippet is never set on the marker, so that
        // text stays empty.
        View view = getLayoutInflater().inflate(R.layout.mark_map_navi, null);
        TextView title = ((TextView) view.findViewById(R.id.title));
        title.setText(marker.getTitle());
        TextView snippet = ((TextView) view.findViewById(R.id.snippet));
        snippet.setText(marker.getSnippet());
        ImageButton button = ((ImageButton) view.findViewById(R.id.start_amap_app));
        // 导航
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The marker is captured so the popup's navigate choice can read its position and
                // title.
                popWindowsTips(marker);
            }
        });
        return view;
    }

    /**
     * 显示提示框
     */
    public void popWindowsTips(final Marker marker) {
        PopupWindow pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.activity_mark_on_map_popwindow, null);
        final LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.rl_nav);

        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, a transparent background and outside-touchable together let a touch outside
        // the popup dismiss it.
        pop.setFocusable(true);

        pop.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        pop.setOutsideTouchable(true);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pop.isShowing()) {
                    // 隐藏窗口，如果设置了点击窗口外消失即不需要此方式隐藏
                    pop.dismiss();
                    ll_popup.clearAnimation();
                    // Cancelling closes the whole screen, not just the popup; this happens only
                    // while the popup is still showing.
                    finish();
                }
            }
        });
        view.findViewById(R.id.tv_navi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pop.isShowing()) {
                    pop.dismiss(); // 隐藏窗口，如果设置了点击窗口外消失即不需要此方式隐藏
                    ll_popup.clearAnimation();
                }
                // Navigation starts even if the popup was already dismissed, unlike cancel, which
                // acts only while it is showing.
                mapNavi(marker);
            }
        });
        pop.setContentView(view);
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.activity_translate_in);
        // The slide-in animation starts on the inner layout before the popup is shown, so it plays
        // as the popup appears.
        ll_popup.startAnimation(rotateAnimation);
        // Anchored to parentView with bottom gravity and no offset, so the full-width popup sits
        // along the bottom edge.
        pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        pop.update();
    }

    private void mapNavi(Marker marker) {
        // Text form of the marker position; the second and third app branches keep only the part
        // between index 10 and the last character as the coordinate value in their URIs.
        String pOnMapPosition = marker.getPosition().toString();
        // The first installed app wins, in this order, so the AMap app is preferred whenever it is
        // present.
        if (AppInfo.isAvilible(this, "com.autonavi.minimap")) {
            startAMapNavi(marker);
        } else if (AppInfo.isAvilible(this, "com.baidu.BaiduMap")) {
            try {
                // The title is URI-encoded so an address with spaces or symbols does not break the
                // intent URI.
                Intent intent = Intent.getIntent("intent://map/navi?location=" + pOnMapPosition.substring(10, pOnMapPosition.length() - 1) + "&title=我的位置&content=" + Uri.encode(marker.getTitle()) + "&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                startActivity(intent); //启动调用
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else if (AppInfo.isAvilible(this, "com.tencent.map")) {
            try {
                Intent intent = Intent.getIntent("qqmap://map/routeplan?type=drive&fromcoord=&from=&tocoord="
                        + pOnMapPosition.substring(10, pOnMapPosition.length() - 1) + "&to=" + Uri.encode(marker.getTitle()) + "&policy=1");
                startActivity(intent); //启动调用
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            // Reached only when none of the three package names is installed.
            ToastUtil.show(this, "亲，您的手机尚未安装高德或百度或腾讯地图哦");
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here is fine because getInfoWindow always returns a complete view, and
        // that view is what the map uses.
        return null;
    }

    /**
     * 唤起高德地图应用程序导航到marker位置
     */
    public void startAMapNavi(Marker marker) {
        LatLng latLng = marker.getPosition();
        NaviPara naviPara = new NaviPara();
        naviPara.setTargetPoint(latLng);//目标位置
        // The style value is passed through to the AMap navigation call as given.
        naviPara.setNaviStyle(4);//设置导航方式
        try {
            // The application context is passed rather than the activity. If the call throws
            // AMapException, nothing further happens.
            AMapUtils.openAMapNavi(naviPara, getApplicationContext());
        } catch (AMapException e) {
        }
    }
}
