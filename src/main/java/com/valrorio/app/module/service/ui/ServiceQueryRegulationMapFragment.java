/*
 * Shows where a traffic violation happened on a Baidu map. initData reads a RegulationMapData
 * object from the launching intent, and initView takes the BaiduMap from the bound MapView and
 * sets zoom 17. onStart then marks a place on the map. If the data's coordinates look valid, it
 * opens a popup with the penalty text and marks that point. If not, it shows a toast and falls
 * back to the device's current location. The resume, pause and destroy callbacks are passed on to
 * the MapView, which needs them to manage its own rendering.
 */
package com.valrorio.app.module.service.ui;

import android.util.TypedValue;
import android.widget.Button;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.util.BaiduMapUtils;
import com.valrorio.app.util.HtmlBuilder;
import com.valrorio.app.util.IntentUtil;

/**
 * 显示违章地点地图页面
 */

public class ServiceQueryRegulationMapFragment extends BaseFragment {

    /**
     * Intent extra key that the caller must use to pass the RegulationMapData object read in
     * initData.
     */
    public static final String DATA_REQUEST_REGULATION = "RegulationMapData";

    @BindView(R.id.service_query_regulation_map)
    MapView mMap;

    /**
     * Set in initView; onStart and showLocation rely on initView having run first.
     */
    BaiduMap mBaiduMap;

    /**
     * Stays null when the intent has no such extra, and then onStart draws nothing.
     */
    RegulationMapData mapData;

    @Override public int getLayoutId() {
        return R.layout.service_query_regulation_map_fragment;
    }

    @Override protected void configTitleValues() {
        super.configTitleValues();
        getTitleView().setTitleText("违章地点");
    }

    @Override protected boolean hasTitleView() {
        return true;
    }

    @Override protected void initData() {
        IntentUtil intentUtil = new IntentUtil(getIntent());
        mapData = intentUtil.getObject(DATA_REQUEST_REGULATION, RegulationMapData.class);
    }

    @Override protected void initView() {
        mBaiduMap = mMap.getMap();
        // Sets only the zoom level here. The map is centred later by showLocation, which keeps
        // this zoom.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(17f).build()));
    }

    @Override protected void setEvent() {

    }

    @Override public void onStart() {
        super.onStart();

        // With no data, the map stays at its default position and shows no marker.
        if(mapData != null) {
            // A coordinate of 1000 or more in either field is taken to mean no violation address.
            // For example, latitude 1000 with any longitude goes to the fallback branch.
            if ((mapData.getLatitude()) >= 1000 || mapData.getLongtitude() >= 1000) {
                showToast("未获取到违法地址！");

                // Fallback path: starts a location request and marks the device's reported
                // position in the callback instead of the violation point.
                BaiduMapUtils.newInstance(getContext(), new BaiduMapUtils.LocationCallBack() {

                    @Override public boolean callBack(BDLocation location) {
                        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                        showLocation(latLng);
                        return true;
                    }
                }).start();
            } else{
                LatLng latLng = new LatLng(mapData.getLatitude(), mapData.getLongtitude());

                // Builds text such as 扣3分 罚款200.0元, then a line break, then the wfsj value. jf is
                // an int and prints without decimals, while fkje is a double, so 200 prints as
                // 200.0. Only the two numbers are passed through appendRed.
                HtmlBuilder builder = HtmlBuilder.newInstance()
                        .append("扣").appendRed(mapData.getJf()+"")
                        .append("分\t罚款").appendRed(mapData.getFkje()+"")
                        .append("元").appendNextLine().append(mapData.getWfsj());

                // A plain Button with a popup background serves as the info window's content view.
                Button button = new Button(getContext());
                button.setBackgroundResource(R.drawable.popup);//设置背景图片，根据实际情况而定
                button.setText(builder.create());
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_24));//设置字体大小，根据情况而定
                // The third argument is a vertical offset in pixels from the point, so the popup
                // sits shifted from the marker rather than on top of it.
                InfoWindow mInfoWindow = new InfoWindow(button, latLng, -47);
                //显示InfoWindow
                mBaiduMap.showInfoWindow(mInfoWindow);

                // The info window is shown before the marker is added and the map is centred on
                // the same point.
                showLocation(latLng);
            }
        }
    }

    /**
     * Adds a marker at the point and centres the map on it. Each call adds another overlay,
     * because earlier markers are not removed here.
     */
    private void showLocation(LatLng latLng) {
        OverlayOptions options = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.pecc_public_icon_location));
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(options);

        //使定位点显示在地图中心位置
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.setMapStatus(status);
    }

    @Override public void onResume() {
        super.onResume();
        // MapView requires its own onResume to be called from the host's onResume.
        mMap.onResume();
    }

    /**
     * Makes the info text view visible and sets its text only when a builder is given; a null
     * builder leaves the view as it was.
     */
    private void setRegulationInfo(HtmlBuilder builder) {
        if(builder != null) {
            setViewVisiable(R.id.service_query_regulation_tv_info, true);
            setViewText(R.id.service_query_regulation_tv_info, builder.create());
        }
    }

    @Override public void onPause() {
        super.onPause();
        mMap.onPause();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Passes destroy to the MapView after the fragment's own teardown so that the map releases
        // its resources.
        mMap.onDestroy();
    }

    /**
     * Data carrier filled from the intent extra. The info window shows jf as the deducted points,
     * fkje as the fine amount and wfsj as the line below them.
     */
    public static class RegulationMapData {
        private double fkje;
        private int jf;
        private double latitude;
        private double longtitude;
        private String wfsj;

        public double getFkje() {
            return fkje;
        }

        public void setFkje(double fkje) {
            this.fkje = fkje;
        }

        public int getJf() {
            return jf;
        }

        public void setJf(int jf) {
            this.jf = jf;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongtitude() {
            return longtitude;
        }

        public void setLongtitude(double longtitude) {
            this.longtitude = longtitude;
        }

        public String getWfsj() {
            return wfsj;
        }

        public void setWfsj(String wfsj) {
            this.wfsj = wfsj;
        }
    }
}
