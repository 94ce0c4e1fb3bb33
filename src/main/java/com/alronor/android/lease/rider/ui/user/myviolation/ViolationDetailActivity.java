/*
 * Shows one violation record: it reads the record id from the launching intent, fetches the
 * record, fills a list of label/value rows, sets up a looping video player, and draws the record's
 * zones and vehicle track on a map over a custom tile layer. initMap must run before
 * addTileOverlay and before any response arrives, because both draw through aMap. renderViolation
 * first removes all markers, polylines and polygons and stops any running playback. It then hands
 * the parsed track to drawTrackPoints for the static route and to playTrack for a ten-second
 * animated replay. The map and the video follow the activity lifecycle through the overrides at
 * the end.
 */
package com.alronor.android.lease.rider.ui.user.myviolation;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.UrlTileProvider;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.company.android.base.utility.DateUtils;
import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.component.widget.view.LRTextView;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseResp;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.ext.amap.MapUtils;
import com.alronor.android.lease.rider.http.services.apicode.request.GetViolationDetailReq;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.Violation;
import com.alronor.android.lease.rider.view.MapViewConflictContainer;
import com.alronor.android.lease.rider.widget.video.JzvdStdLoop;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

/**
 * Reached through this router path; the caller passes the record id as the "id" string extra.
 */
@Route(name = "车辆回放", path = "/ui/user/violationDetail")
public class ViolationDetailActivity extends AppBaseActivity {

    /**
     * Colour of the static route line drawn by drawTrackPoints.
     */
    public static final int routeColor = Color.parseColor("#5CC9B1");//路径概要线颜色
    /**
     * Colour of the short segments added during playback, which sit one z-level above the static
     * route.
     */
    public static final int trackColor = Color.parseColor("#FF0000");//移动轨迹颜色

    static {
        Color.parseColor("#0000FF");
    }

    private String violationId;
    private AMap aMap;
    /**
     * Track-point markers of the current render; drawTrackPoints replaces the list with the one
     * returned by addMarkers, and renderViolation removes each one from the map before clearing
     * it.
     */
    private List<Marker> markers = new ArrayList<>();

    /**
     * Vehicle icon that playTrack creates and moves; the locate button centres on it, and it stays
     * null until a non-empty track has been played.
     */
    private Marker vehicleMarker;
    /**
     * Animates vehicleMarker along the track; each playTrack call recreates it, and onDestroy
     * destroys it.
     */
    private MovingPointOverlay movingOverlay;
    /**
     * Positions sampled during playback, seeded with the track's first point; this is not the
     * local list or the parameter of the same name in renderViolation and playTrack.
     */
    private List<LatLng> trackPoints = new ArrayList<>();
    /**
     * Holds both the static route line and every playback segment, so renderViolation can remove
     * them all at once.
     */
    private List<Polyline> polylines = new ArrayList<>();

    /**
     * Subscription of the current playback timer; it is disposed before a new render, before a new
     * timer starts and in onDestroy, so no tick draws onto a cleared or destroyed map.
     */
    private Disposable playbackDisposable;

    // 违规记录多边形颜色配置
    private static final int noParkingStrokeColor = Color.parseColor("#FF7600");   // 禁停区 橙色边框
    /**
     * Fill colours use alpha 50 out of 255 over the stroke's RGB, so the zones stay translucent
     * above the tiles.
     */
    private static final int noParkingFillColor = Color.argb(50, 255, 118, 0);      // 禁停区 填充

    private static final int noEntryStrokeColor = Color.parseColor("#DE0202");    // 禁入区 红色边框
    private static final int noEntryFillColor = Color.argb(50, 222, 2, 2);       // 禁入区 填充

    private static final int trafficLightStrokeColor = Color.parseColor("#0383FF");  // 闯红灯 蓝色边框
    private static final int trafficLightFillColor = Color.argb(50, 3, 131, 255);    // 闯红灯 填充

    private static final int overSpeedStrokeColor = Color.parseColor("#FDB801");    // 超速 黄色边框
    private static final int overSpeedFillColor = Color.argb(50, 253, 184, 1);      // 超速 填充

    private static final int parkingStrokeColor = Color.parseColor("#11CC7A");      // 停车 绿色边框
    private static final int parkingFillColor = Color.argb(50, 17, 204, 122);        // 停车 填充

    /**
     * Zone polygons of the current render, removed and cleared by renderViolation before it
     * redraws.
     */
    private List<Polygon> polygons = new ArrayList<>();
    /**
     * Last record received; fillViolationInfo reads this field, so it must be set before that
     * call.
     */
    private Violation violation;
    private Gson gson = new Gson();

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.ll_violation_info)
    LinearLayout llViolationInfo;

    @BindView(R.id.map_view)
    MapView mapView;

    @BindView(R.id.video_player)
    JzvdStdLoop videoPlayer;

    @BindView(R.id.status_layout)
    StatusLayout statusLayout;

    @BindView(R.id.tv_track_play)
    TextView tvTrackPlay;

    @BindView(R.id.btn_map_vehicle_location)
    Button btnMapVehicleLocation;

    @BindView(R.id.cv_map)
    CardView cvMap;

    @BindView(R.id.tv_video_play)
    TextView tvVideoPlay;

    @BindView(R.id.cv_video)
    CardView cvVideo;

    @BindView(R.id.map_container)
    MapViewConflictContainer mapContainer;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    @Override
    public int getLayoutId() {
        return R.layout.user_violation_detail_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The id is loaded first because both the empty check and the request read it; initMap
        // must come before addTileOverlay because the overlay is added to aMap.
        loadViolationId();
        initMap(savedInstanceState);
        addTileOverlay();
        setupMapContainer();

        // A missing or empty id shows the empty-record page and sends no request.
        if(StringUtils.isEmpty(violationId)) {
            statusLayout.showWithIcon(R.drawable.page_status_empty_violation, "当前没有违法记录~");
        } else {
            statusLayout.showLoading();
            requestViolationDetail();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupMapContainer() {
        mapContainer.setScrollView(scrollView);
    }

    private void loadViolationId() {
        violationId = getIntent().getStringExtra("id");
    }

    private void initMap(Bundle savedInstanceState) {
        // MapView gets onCreate with the saved state before its map is used; the other lifecycle
        // calls are forwarded in the overrides below.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));

        // 应用地图配置
        MapUtils.applyMapSettings(aMap);
        aMap.setCustomMapStyle(MapUtils.buildMapStyle(context));
    }

    private void addTileOverlay() {
        // Tiles are 256 by 256 pixels and addressed by zoom, x and y, which are formatted into the
        // path in z/x/y order.
        UrlTileProvider provider = new UrlTileProvider(256, 256) {
            @Override
            public URL getTileUrl(int x, int y, int z) {
                try {
                    // 分层底图
                    String url = String.format(Locale.getDefault(), "https://tiles.example/bdmap/mapcache/gmaps/futurecity_dark@g_hd/%d/%d/%d.png", z, x, y);
                    return new URL(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        // The layer sits at z-index 10, below the zone polygons and track drawn later, and is
        // cached on disk in the app cache directory and in memory with a size of 1000 * 100 =
        // 100000.
        aMap.addTileOverlay(new TileOverlayOptions()
                .zIndex(10)//图层层级
                .tileProvider(provider)//设置瓦片图层参数类。
                .diskCacheEnabled(true)//是否使用缓存
                .diskCacheDir(context.getCacheDir().getPath())//设置缓存的硬盘缓存路径
                .memoryCacheEnabled(true)//是否使用内存缓冲
                .memCacheSize(1000 * 100));
    }

    public void requestViolationDetail() {
        // violationId must parse as a long, since it goes through Long.parseLong.
        GetViolationDetailReq req = new GetViolationDetailReq();
        req.setId(Long.parseLong(violationId));
        Observable<BaseResp<BaseData<Violation>>> observable = apiCodeService.getViolationDetail(req);
        // The request runs on the IO scheduler, its disposable is registered through
        // addDisposable, and results arrive on the main thread, where views and the map are
        // touched.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<Violation>>>(context) {
                    @Override
                    public void onNext(BaseResp<BaseData<Violation>> resp) {
                        // On success the content view replaces the loading page, and the record is
                        // stored before rendering and before the info rows, which read the field.
                        statusLayout.showContent();
                        violation = resp.getContent().getData();

                        renderViolation(violation);
                        fillViolationInfo();
                    }

                    @Override
                    public boolean shouldSuppressError(Exception e) {
                        // Any failure replaces the loading page with the error icon and the
                        // exception's message.
                        statusLayout.showWithIcon(R.drawable.page_status_unknow, e.getMessage());
                        return true;
                    }
                });
    }

    private void fillViolationInfo() {
        // Rows are removed first, so a repeated response rebuilds the list instead of appending to
        // it.
        llViolationInfo.removeAllViews();

        llViolationInfo.addView(createInfoRow("违章类型", violation.getTypeStr()));
        llViolationInfo.addView(createInfoRow("车牌号", violation.getPlateNum()));
        llViolationInfo.addView(createInfoRow("地址", violation.getAddress()));
        llViolationInfo.addView(createInfoRow("违章开始时间", DateUtils.formatSeconds(violation.getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
    }

    private LRTextView createInfoRow(String label, String value) {
        // Each row is one LRTextView with the label on the left in the secondary text colour and
        // the value on the right in the primary colour, both at size 15.
        LRTextView textView = new LRTextView(context);
        textView.setLeftText(label, getResources().getColor(R.color.textColorSecondary), 15, 0.4F, true);
        textView.setRightText(value, getResources().getColor(R.color.textColorPrimary), 15, 0.6F, true);
        return textView;
    }

    /**
     * 绘制轨迹点
     */
    private void drawTrackPoints(List<LatLng> trackPoints) {
        // A null or empty track draws nothing and leaves markers as it was.
        if (trackPoints == null || trackPoints.isEmpty()) {
            return;
        }

        // 创建所有轨迹标记
        ArrayList<MarkerOptions> markerOptions = new ArrayList<>();
        // One marker per track point, centred on the point by the 0.5/0.5 anchor, at z-index 30
        // below the route line.
        for (LatLng point : trackPoints) {
            BitmapDescriptor trackDescriptor = BitmapDescriptorFactory
                    .fromResource(R.drawable.map_ic_bitmap_descriptor_default_blue);

            MarkerOptions options = new MarkerOptions()
                    .zIndex(30)
                    .icon(trackDescriptor)
                    .anchor(0.5f, 0.5f)
                    .position(point);
            markerOptions.add(options);
        }

        // 添加轨迹标记
        markers = aMap.addMarkers(markerOptions, false);

        // 绘制连接轨迹点的线路
        PolylineOptions polylineOptions = new PolylineOptions()
                .zIndex(40)
                .width(10)
                .color(routeColor);

        // The route line runs through every point in list order at z-index 40, so it covers the
        // point markers and sits just below the playback segments at 41.
        polylineOptions.setPoints(trackPoints);
        // Stored in polylines so the next render removes it together with the playback segments.
        polylines.add(aMap.addPolyline(polylineOptions));
    }

    /**
     * 播放移动轨迹
     */
    @SuppressLint("CheckResult")
    private void playTrack(List<LatLng> trackPoints) {
        // 停止之前的移动
        if (movingOverlay != null) {
            // Any animation and vehicle icon from an earlier call are torn down first, so at most
            // one vehicle marker exists.
            movingOverlay.destroy();
            movingOverlay = null;
        }

        if (vehicleMarker != null) {
            vehicleMarker.remove();
            vehicleMarker = null;
        }

        // The teardown runs even for an empty track, so an empty render leaves no vehicle on the
        // map and the locate button does nothing.
        if (trackPoints == null || trackPoints.isEmpty()) {
            return;
        }

        // 创建包含所有点的边界
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        // The camera is fitted to the box around every track point, with 100 pixels of padding.
        for (LatLng point : trackPoints) {
            boundsBuilder.include(point);
        }
        // 设置地图显示范围
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 100));

        // 创建移动标记
        MarkerOptions markerOptions = new MarkerOptions()
                .zIndex(50)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_ic_vehicle_location_move))
                .anchor(0.5f, 0.5f);
        // The vehicle icon is drawn at z-index 50, above the track markers (30), the route line
        // (40) and the playback segments (41).
        vehicleMarker = aMap.addMarker(markerOptions);

        // A single point cannot be animated, so the icon is placed there and no timer starts;
        // movingOverlay stays null.
        if (trackPoints.size() == 1) {
            // 只有一个点时直接移动到该点
            vehicleMarker.setPosition(trackPoints.get(0));
            return;
        }

        // 创建移动点
        movingOverlay = new MovingPointOverlay(aMap, vehicleMarker);
        // The overlay covers the whole point list in 10 seconds in total.
        movingOverlay.setTotalDuration(10); // 10秒移动动画
        movingOverlay.setPoints(trackPoints);

        // 每250毫秒绘制一段移动轨迹，共41次
        Observable.interval(0, (long) (1. * 1000 / 4), TimeUnit.MILLISECONDS, Schedulers.io())
                .take(41)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(x -> {
                    // 取消之前的订阅
                    if (playbackDisposable != null) {
                        // This step runs once when the timer is subscribed: it disposes an earlier
                        // timer, keeps the new one for later disposal, seeds the sampled list with
                        // the first track point and starts the smooth move, so sampling and
                        // movement begin together.
                        playbackDisposable.dispose();
                    }
                    playbackDisposable = x;

                    this.trackPoints.add(trackPoints.get(0)); // 从第一个点开始
                    movingOverlay.startSmoothMove(); // 开始平滑移动动画
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // The timer ticks every 1000 / 4 = 250 ms from 0 and stops after 41 ticks,
                    // covering 0 to 10000 ms, the same span as the 10-second animation; each tick
                    // samples the vehicle's current position.
                    if (movingOverlay != null && movingOverlay.getPosition() != null) {
                        LatLng currentPosition = movingOverlay.getPosition();
                        this.trackPoints.add(currentPosition);

                        // 连接最近的两个点
                        if (this.trackPoints.size() > 2) {
                            // A segment joins the last two sampled entries once the list holds
                            // more than two: the seed plus the first tick make two, so the first
                            // segment appears on the second tick and joins the first and second
                            // samples.
                            PolylineOptions polylineOptions = new PolylineOptions()
                                    .zIndex(41)
                                    .width(12)
                                    .color(trackColor)
                                    .add(this.trackPoints.get(this.trackPoints.size() - 2))
                                    .add(this.trackPoints.get(this.trackPoints.size() - 1));

                            Polyline polyline = aMap.addPolyline(polylineOptions);
                            // Kept in polylines so a new render removes the segments along with
                            // the route.
                            polylines.add(polyline);
                        }
                    }
                }, Throwable::printStackTrace);
    }

    public void renderViolation(Violation violation) {
        // Type 3 records store track pairs as longitude,latitude; every other type stores
        // latitude,longitude.
        final boolean value = violation.getType() == 3;
        // StringUtils.split treats each character of the separator string as a separator, so both
        // the vertical bar and the backslash split pairs and adjacent separators give no empty
        // tokens; a null string yields null and an empty one yields an empty array, and either one
        // shows the map placeholder below.
        final String[] latlngs = StringUtils.split(violation.getLatlngs(), "\\|");
        String videoUrl = violation.getVideoUrl();
        final String typeStr = violation.getTypeStr();

        //视频信息设置
        if(StringUtils.isEmpty(videoUrl)) {
            tvVideoPlay.setVisibility(View.GONE);
            cvVideo.setVisibility(View.GONE);
            videoPlayer.setUp("", "");
        } else {
            tvVideoPlay.setVisibility(View.VISIBLE);
            cvVideo.setVisibility(View.VISIBLE);
            videoPlayer.setUp(videoUrl, typeStr);
        }

        // A missing track covers the map card with a placeholder drawable; a present one clears
        // the foreground so an earlier placeholder does not stay.
        if(latlngs == null || latlngs.length == 0) {
            cvMap.setForeground(getResources().getDrawable(R.drawable.user_violation_ic_map_placeholder));
        } else {
            cvMap.setForeground(null);
        }

        // Everything from a previous render is removed before drawing, and the playback timer is
        // stopped first so no tick adds a segment to lists that are being cleared.
        if (playbackDisposable != null) {
            playbackDisposable.dispose();
        }

        if (markers != null) {
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
        }

        if (trackPoints != null) {
            trackPoints.clear();
        }

        if (polylines != null) {
            for (Polyline polyline : polylines) {
                polyline.remove();
            }
            polylines.clear();
        }

        if (polygons != null) {
            for (Polygon polygon : polygons) {
                polygon.remove();
            }
            polygons.clear();
        }

        // 禁停区坐标
        List<LatLng> noParkingList = new ArrayList<>();
        // No-parking zone: a JSON array of objects with lat and lng numbers, such as
        // [{"lat":30.2,"lng":120.1}]; a null, malformed or incomplete value is caught and logged,
        // and points parsed before the failure stay in the list.
        try {
            String noParkingArea = violation.getNoParkingArea();
            Type listType = new TypeToken<List<Map<String, Double>>>() {}.getType();
            List<Map<String, Double>> coordinateList = gson.fromJson(noParkingArea, listType);

            for (Map<String, Double> coordinate : coordinateList) {
                double lat = coordinate.get("lat");
                double lng = coordinate.get("lng");
                LatLng latLng = new LatLng(lat, lng);
                noParkingList.add(latLng);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // drawPolygon skips lists with fewer than two points, so an empty list from a failed parse
        // draws nothing for this zone.
        drawPolygon(noParkingList, 20, noParkingStrokeColor, noParkingFillColor);

        // 禁入区坐标
        List<LatLng> noEntryList = new ArrayList<>();
        try {
            // No-entry zone, in the same JSON shape as the no-parking zone, skipped when the field
            // is null.
            if (violation.getNoEntryArea() != null) {
                Type listType = new TypeToken<List<Map<String, Double>>>() {}.getType();
                List<Map<String, Double>> coordinateList = gson.fromJson(violation.getNoEntryArea(), listType);

                for (Map<String, Double> coordinate : coordinateList) {
                    double lat = coordinate.get("lat");
                    double lng = coordinate.get("lng");
                    LatLng latLng = new LatLng(lat, lng);
                    noEntryList.add(latLng);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        drawPolygon(noEntryList, 20, noEntryStrokeColor, noEntryFillColor);

        // 闯红灯区域
        List<LatLng> trafficLightList = new ArrayList<>();
        try {
            if (violation.getTrafficLightArea() != null) {
                // Red-light zone: pairs separated by a vertical bar, each as longitude,latitude,
                // so "120.1,30.2|120.3,30.4" becomes points (30.2, 120.1) and (30.4, 120.3); a
                // pair without a comma throws on index 1 and ends parsing with the points read so
                // far.
                String[] pairs = violation.getTrafficLightArea().split("\\|");
                for (String pair : pairs) {
                    String[] coords = pair.split(",");
                    double lat = Double.parseDouble(coords[1]);
                    double lng = Double.parseDouble(coords[0]);
                    LatLng latLng = new LatLng(lat, lng);
                    trafficLightList.add(latLng);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        drawPolygon(trafficLightList, 20, trafficLightStrokeColor, trafficLightFillColor);

        // 超速区域坐标
        List<LatLng> overSpeedList = new ArrayList<>();
        try {
            if (violation.getOverSpeedArea() != null) {
                // Speeding zone, in the same longitude,latitude pair format as the red-light zone.
                String[] pairs = violation.getOverSpeedArea().split("\\|");
                for (String pair : pairs) {
                    String[] coords = pair.split(",");
                    double lat = Double.parseDouble(coords[1]);
                    double lng = Double.parseDouble(coords[0]);
                    LatLng latLng = new LatLng(lat, lng);
                    overSpeedList.add(latLng);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        drawPolygon(overSpeedList, 20, overSpeedStrokeColor, overSpeedFillColor);

        // 停车区域坐标
        List<LatLng> parkingList = new ArrayList<>();
        try {
            // Parking zone: only the first JSON string of the list is drawn, in the lat/lng object
            // format; an empty or null list draws nothing.
            if (violation.getParkingArea() != null && violation.getParkingArea().size() > 0) {
                String parkingAreaJson = violation.getParkingArea().get(0);
                Type listType = new TypeToken<List<Map<String, Double>>>() {}.getType();
                List<Map<String, Double>> coordinateList = gson.fromJson(parkingAreaJson, listType);

                for (Map<String, Double> coordinate : coordinateList) {
                    double lat = coordinate.get("lat");
                    double lng = coordinate.get("lng");
                    LatLng latLng = new LatLng(lat, lng);
                    parkingList.add(latLng);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // z-index 22 puts the parking zone above the other four zones, which sit at 20.
        drawPolygon(parkingList, 22, parkingStrokeColor, parkingFillColor);

        // 绘制轨迹点和线
        final List<LatLng> trackPoints = new ArrayList<>();
        // 添加轨迹点
        try {
            // Each pair is split on a comma, so with type 3 "120.1,30.2" and with any other type
            // "30.2,120.1" both give the point (30.2, 120.1); a malformed pair stops parsing, and
            // the track is drawn with the points read before it.
            if (latlngs != null && latlngs.length > 0) {
                for (String latlng : latlngs) {
                    String[] coords = latlng.split(",");

                    // 类型为3时经度在前
                    if(value) {
                        double lng = Double.parseDouble(coords[0]);
                        double lat = Double.parseDouble(coords[1]);
                        LatLng trackPoint = new LatLng(lat, lng);
                        trackPoints.add(trackPoint);
                    } else {
                        double lat = Double.parseDouble(coords[0]);
                        double lng = Double.parseDouble(coords[1]);
                        LatLng trackPoint = new LatLng(lat, lng);
                        trackPoints.add(trackPoint);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The static route and markers are drawn first, then the animated replay starts over the
        // same list.
        drawTrackPoints(trackPoints);
        playTrack(trackPoints);
    }

    //绘制多边形
    private void drawPolygon(List<LatLng> pointList, int zIndex, int strokeColor, int fillColor) {
        // Fewer than two points draw no polygon; with two or more, the points are joined in list
        // order.
        if (pointList == null || pointList.size() < 2) {
            return;
        }

        PolygonOptions polygonOptions = new PolygonOptions()
                .zIndex(zIndex)
                .strokeWidth(5f)
                .strokeColor(strokeColor)
                .fillColor(fillColor);

        polygonOptions.setPoints(pointList);
        Polygon polygon = aMap.addPolygon(polygonOptions);
        // Kept in polygons so renderViolation can remove it on the next render.
        polygons.add(polygon);
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The timer is disposed and the animation destroyed before the MapView, so neither one
        // touches a destroyed map.
        if (playbackDisposable != null) {
            playbackDisposable.dispose();
            playbackDisposable = null;
        }
        if (movingOverlay != null) {
            movingOverlay.destroy();
            movingOverlay = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Any playing video stops whenever the activity leaves the foreground.
        Jzvd.releaseAllVideos();
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Map state is saved into the same bundle that initMap passes to MapView.onCreate when the
        // activity is recreated.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @OnClick({R.id.left_tv, R.id.btn_map_vehicle_location})
    public void onViewClicked(View view) {
        // Both ids are wired to this method by the binding class; the back arrow is handled as a
        // system back press, so the video player gets the first chance to consume it.
        switch (view.getId()) {
            case R.id.left_tv:
                this.onBackPressed();
                break;
            case R.id.btn_map_vehicle_location:
                // Centres the camera on the vehicle's current position, even mid-animation, and
                // keeps the zoom; nothing happens until a track with a vehicle marker has been
                // played.
                if(vehicleMarker != null) {
                    LatLng latLng = vehicleMarker.getPosition();
                    aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
                }
                break;
        }
    }


}
