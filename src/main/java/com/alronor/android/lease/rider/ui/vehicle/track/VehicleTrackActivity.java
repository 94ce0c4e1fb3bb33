/*
 * Replays one vehicle's driving track for a day on an AMap map. init reads the vehicle id, the
 * start time and a start point from the intent, then requests the track points for a 24-hour
 * window. When points arrive, the full route is drawn with start and end markers, the camera fits
 * the route, a SmoothMoveMarker is built and the play button is clicked in code. Playing clears
 * the map and runs two interval streams on the main thread. A 20 ms stream collects the positions
 * the marker has passed into drawnPoints, and a 100 ms stream advances the seek bar and flushes
 * those points as progress polylines. Both streams are held in disposables, so resetMap and
 * onDestroy stop a running replay.
 */
package com.alronor.android.lease.rider.ui.vehicle.track;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.company.android.base.core.util.DensityUtils;
import com.company.android.base.core.util.ToastUtils;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseResp;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.common.AppConsts;
import com.alronor.android.lease.rider.ext.amap.MapUtils;
import com.alronor.android.lease.rider.http.services.apicode.request.GetVehicleTracksReq;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.VehicleTrack;
import com.alronor.android.lease.rider.ui.component.map.MapActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 车辆轨迹
 */
@Route(name = "车辆轨迹", path = "/ui/vehicle/track")
public class VehicleTrackActivity extends MapActivity {

    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.seek_bar)
    AppCompatSeekBar seekBar;
    @BindView(R.id.iv_track_play)
    AppCompatImageView ivTrackPlay;

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    private int                  vehicleId;
    private long                 startTime;
    private LatLng               startPoint;
    /**
     * Replaced as a whole in loadTrackData; initMoveMarker overwrites one element, and the marker
     * plays a subList view of it.
     */
    private List<LatLng>         trackPoints    = new ArrayList<>();
    /**
     * Reused for every progress segment; readIntentExtras sets its colour and width once.
     */
    private PolylineOptions      polylineOptions = new PolylineOptions();
    /**
     * Points walked since the last flush; updatePathLine keeps only the last one so the next
     * segment joins the previous one.
     */
    private List<LatLng>         drawnPoints    = new ArrayList<>();
    /**
     * Marker point index up to which route vertices have already been copied into drawnPoints.
     */
    private int                  playIndex = 0;
    private SmoothMoveMarker     moveMarker;
    /**
     * Holds only the playback streams so a replay can be stopped without touching the data
     * request.
     */
    private CompositeDisposable  disposables    = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.vehicle_track_activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        readIntentExtras();
        setupMap();
        setupBackIcon();
        loadTrackData();
    }

    @Override
    public MapView createMapView() {
        return mapView;
    }

    @OnClick({R.id.left_tv, R.id.iv_track_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                onBackPressed();
                break;
            case R.id.iv_track_play:
                playTrack();
                break;
            default:break;
        }
    }

    @SuppressLint("CheckResult")
    private void playTrack() {
        // Fewer than two points gives nothing to animate; this also covers an empty or failed
        // load, because trackPoints then stays empty.
        if (trackPoints.size() < 2) {
            ToastUtils.show("该车辆当天没有行驶轨迹");
            return;
        }
        // Stops any running replay and wipes the overlays, so pressing play during a replay
        // restarts it. The 3010 ticks × 20 ms ≈ 60.2 s below just outlast the marker's 60-second
        // run.
        resetMap();
        // 播放车辆标记
        Observable.interval(0, 20, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(3010L)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // Runs on the main thread before the first tick. map.clear removed the route,
                    // so it is redrawn here and the marker and seek bar are restarted; drawnPoints
                    // is seeded with the first point.
                    addDisposable(disposable);
                    disposables.add(disposable);
                    drawTrackOverlays();
                    restartMoveMarker();
                    startSeekAnimation();
                    drawnPoints.add(trackPoints.get(playIndex));
                })
                .subscribe(aLong -> {
                    // When the marker has moved past route vertices since the last tick, those
                    // vertices are appended so the drawn line follows corners. Example: playIndex
                    // 2 and index 5 add points 3, 4 and 5.
                    int index = moveMarker.getIndex();
                    if (index > playIndex) {
                        // 补上标记已经经过的轨迹点
                        for (int i = playIndex; i < index; i++) {
                            drawnPoints.add(trackPoints.get(i + 1));
                        }
                        playIndex = index;
                    }
                    // The interpolated position is added every tick so the drawn line ends at the
                    // marker.
                    drawnPoints.add(moveMarker.getPosition());
                });
    }

    /**
     * 更新路线线
     */
    private void updatePathLine() {
        // A line needs two points; a single point means nothing new has been walked since the last
        // flush.
        if (drawnPoints.size() <= 1) {
            return;
        }
        // Each flush adds a separate polyline for just the latest stretch instead of redrawing the
        // whole path.
        polylineOptions.setPoints(drawnPoints);
        LatLng latLng = drawnPoints.get(drawnPoints.size() - 1);
        drawnPoints.clear();
        drawnPoints.add(latLng);
        map.addPolyline(polylineOptions);
    }

    /**
     * 画出轨迹路线
     */
    private void drawTrackOverlays() {
        // 路线线
        PolylineOptions options = new PolylineOptions();
        // The full route is drawn first, as the backdrop that the progress lines trace.
        options.setPoints(trackPoints);
        options.width(20.0F);
        options.color(Color.parseColor("#F3B200"));
        map.addPolyline(options);
        // 开始点
        MarkerOptions startOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_ic_start_point))
                .setInfoWindowOffset(0, DensityUtils.dp2px(activity, -10.0F))
                .position(trackPoints.get(0));
        map.addMarker(startOptions);
        // 结束点
        MarkerOptions endOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_ic_end_point))
                .setInfoWindowOffset(0, DensityUtils.dp2px(activity, -10.0F))
                .position(trackPoints.get(trackPoints.size() - 1));
        map.addMarker(endOptions);
    }

    /**
     * 加载车辆轨迹数据
     */
    private void loadTrackData() {
        // startTime is treated as seconds: adding 86399 gives the last second of a 24-hour window,
        // so start 1000 gives end 87399.
        long end = startTime + 24 * 60 * 60 - 1;
        GetVehicleTracksReq req = new GetVehicleTracksReq();
        req.setVehicleId(vehicleId);
        req.setBegin(startTime);
        req.setEnd(end);
        apiCodeService.getVehicleTracks(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<List<VehicleTrack>>>>(activity) {
                    @Override
                    public void onNext(BaseResp<BaseData<List<VehicleTrack>>> dataResp) {
                        // 没有数据
                        List<VehicleTrack> data = dataResp.getContent().getData();
                        // On null or empty data the map is left as it is; a later play press then
                        // shows the no-track toast.
                        if (data == null  || data.isEmpty()) {
                            ToastUtils.show(R.string.vehicle_track_empty_data);
                            return;
                        }
                        // 有数据
                        trackPoints = convertToLatLngs(data);
                        drawTrackOverlays();
                        zoomToTrack();
                        initMoveMarker();
                        // Goes through the bound click listener to onViewClicked and playTrack, so
                        // replay starts by itself.
                        ivTrackPlay.performClick();
                    }
                });
    }

    /**
     * 获取历史轨迹点
     *
     * @param tracks 网络返回数据
     * @return List<LatLng>
     */
    private List<LatLng> convertToLatLngs(List<VehicleTrack> tracks) {
        List<LatLng> points = new ArrayList<>();
        for (VehicleTrack track : tracks) {
            points.add(track.getLatLng());
        }
        return points;
    }

    /**
     * 获取上个界面传过来的参数
     */
    private void readIntentExtras() {
        // Missing extras default to 0.
        vehicleId = getIntent().getIntExtra("EXTRA_VEHICLE_ID", 0);
        startTime = getIntent().getLongExtra("EXTRA_START_TIME", 0);
        startPoint = getIntent().getParcelableExtra("EXTRA_LAT_LNG");
        // A zero latitude or longitude counts as unset and falls back to the default location.
        if (startPoint.latitude == 0 || startPoint.longitude == 0) {
            startPoint = MapUtils.getDefaultLatLng();
        }
        polylineOptions.color(Color.parseColor("#00B7C8"));
        polylineOptions.width(20.0F);
    }

    /**
     * 设置返回键
     */
    private void setupBackIcon() {
        Drawable drawable;
        // Grey back icon on light-theme flavours, white otherwise.
        if (AppConsts.ProductFlavors.isLightTheme()) {
            drawable = getResources().getDrawable(R.drawable.common_ic_back_grey);
        } else {
            drawable = getResources().getDrawable(R.drawable.common_ic_back_white);
        }
        if (drawable != null) {
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        titleBar.getLeftTv().setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 设置地图
     */
    private void setupMap() {
        // The seek bar only shows progress and is not user-controlled. Max 600 at one step per 100
        // ms spans the 60-second run; the last 100 of the 700 ticks hold it at max.
        seekBar.setEnabled(false);
        seekBar.setMax(600);
        seekBar.setProgress(0);
        map.animateCamera(CameraUpdateFactory.newLatLng(startPoint));
        // Returning true consumes marker clicks, so the start and end markers show no default
        // behaviour.
        map.setOnMarkerClickListener(marker -> true);
    }

    /**
     * 重置地图
     */
    private void resetMap() {
        // Removes every overlay, including the route, and disposes the previous playback streams.
        map.clear();
        drawnPoints.clear();
        disposables.clear();
        playIndex = 0;
    }

    /**
     * 缩放到轨迹
     */
    private void zoomToTrack() {
        if (trackPoints.size() < 2) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : trackPoints) {
            builder.include(latLng);
        }
        LatLngBounds bounds = builder.build();
        // The bounds cover every point, with 100 px padding.
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
    }

    /**
     * 初始移动标记
     */
    private void initMoveMarker() {
        LatLng startPoint = trackPoints.get(0);
        // Finds the index of the route point closest to the first point and puts the first point
        // there; the marker plays from that index to the end.
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(trackPoints, startPoint);
        trackPoints.set(pair.first, startPoint);

        List<LatLng> points = trackPoints.subList(pair.first, trackPoints.size());
        if (moveMarker != null) {
            // The previous marker is destroyed so replays don't leave stale markers behind.
            moveMarker.destroy();
        }
        moveMarker = new SmoothMoveMarker(map);
        moveMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.map_ic_vehicle_location));
        moveMarker.setPoints(points);
        // Sixty seconds, matching the seek bar range and the length of the 20 ms stream.
        moveMarker.setTotalDuration(60);
    }

    /**
     * 开始播放控制条动画
     */
    @SuppressLint("CheckResult")
    private void startSeekAnimation() {
        Observable.interval(0, 100, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(700L)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    addDisposable(disposable);
                    disposables.add(disposable);
                })
                .subscribe(aLong -> {
                    // aLong counts up from 0, so progress rises one step per tick; each tick also
                    // flushes the walked points.
                    seekBar.setProgress(aLong.intValue());
                    updatePathLine();
                });
    }

    /**
     * 重新开始移动标记
     */
    private void restartMoveMarker() {
        // Requires a non-empty trackPoints, because initMoveMarker reads element 0.
        zoomToTrack();
        initMoveMarker();
        moveMarker.startSmoothMove();
    }

    @Override
    public void onDestroy() {
        // Playback streams are disposed before super.onDestroy so no tick reaches a destroyed map.
        disposables.clear();
        if (moveMarker != null) {
            moveMarker.destroy();
        }
        super.onDestroy();
    }
}
