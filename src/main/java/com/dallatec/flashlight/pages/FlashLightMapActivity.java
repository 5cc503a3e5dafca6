/*
 * Map page that shows the user's position on a Google map beneath a rotating compass overlay, and
 * tries to light the camera flash whenever the page comes to the front. onCreate sets the
 * overlay's direction labels, hooks the compass sensor to updateCompassRotation and requests the
 * map asynchronously; onMapReady then stores the map and centres it on the last known location.
 * Flash and location both go through permission checks whose system results come back to
 * onRequestPermissionsResult under codes 4 and 3, which restart the interrupted action on a grant.
 * onResume starts the compass and the flash, and onPause stops both and releases the camera.
 */
package com.dallatec.flashlight.pages;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.dallatec.flashlight.R;
import com.dallatec.flashlight.analytics.EventLogger;
import com.dallatec.flashlight.core.light.CameraLightController;
import com.dallatec.flashlight.widget.CompassMapCoverView;
import commonlib.compass.Compass;
import commonlib.compass.CompassSensor;
import commonlib.util.CameraUtils;
import commonlib.util.PermissionUtils;

import java.util.List;

/**
 * 根据罗盘和google map的地图定位
 */
public class FlashLightMapActivity extends DefaultBannerAdActivity implements OnMapReadyCallback {

    @BindView(R.id.compassCoverV)
    CompassMapCoverView compassCoverV;
    @BindView(R.id.flashToggleBtn)
    Button flashToggleBtn;

    // 对摄像头开关的封装
    CameraLightController flashController = new CameraLightController();
    // google地图对象
    GoogleMap googleMap;
    // 方位探测对象
    CompassSensor compass;
    // 方位提供器
    Compass azimuthProvider = new Compass();
    // 摄像头
    Camera camera;
    // A refused camera permission is not asked for again on resume
    boolean cameraPermissionRefused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化
        setContentView(R.layout.flash_light_map_activity);
        // Labels go in the order north, east, south, west; compassCoverV is used straight after
        // setContentView, so it must already be bound by then.
        compassCoverV.setDirections(new String[]{
                getString(R.string.north), getString(R.string.east), getString(R.string.south), getString(R.string.west)
        });

        // 让罗盘能够自动旋转
        if (compass == null) {
            compass = new CompassSensor(this.getApplicationContext());
            azimuthProvider.setSensor(compass);
            // The provider's listener carries no value, so updateCompassRotation reads the current
            // azimuth back from the provider each time it runs.
            azimuthProvider.setListener(new Runnable() {
                @Override
                public void run() {
                    updateCompassRotation();
                }
            });
        }
        MapFragment mapFrag = (MapFragment)
                getFragmentManager().findFragmentById(R.id.map);
        // The map arrives later through onMapReady; until then googleMap stays null, and
        // locateUser reports that as no location.
        mapFrag.getMapAsync(this);
        EventLogger.logOpenCompassMap();
    }

    /**
     * 更新罗盘旋转角度
     */
    final void updateCompassRotation() {
        float azimuth = azimuthProvider.getAzimuth();
        compassCoverV.setCompassRotation(azimuth);
    }

    /**
     * 权限申请结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // This page uses code 3 for location requests and 4 for camera requests. A grant means
        // exactly one result equal to PERMISSION_GRANTED, so an empty result array from an
        // interrupted request counts as a refusal, and a location grant reruns locateUser.
        if (requestCode == 3) {
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locateUser(googleMap, this);
            } else {
                showMessage(R.string.location_permission_denied);
            }
        } else if (requestCode == 4) {
            // Recording the answer keeps onResume from asking again right after a refusal; a later
            // grant clears the flag and turns the flash on.
            cameraPermissionRefused = grantResults.length != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED;
            if (!cameraPermissionRefused) {
                turnOnFlash();
            } else {
                showMessage(getString(R.string.camera_permission_denied_message));
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        compass.start();
        // The flash is tried on every resume. The permission request itself pauses and resumes the
        // page, so after a refusal only the flash button asks again.
        if (!cameraPermissionRefused) {
            turnOnFlash();
        }
    }

    @Override
    protected void onPause() {
        compass.stop();
        // turnOffFlash releases the camera, so it is not held while the page is in the background;
        // it also logs a close event on every pause, whether or not the flash was lit.
        turnOffFlash();
        super.onPause();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // 第一次进入地图时，可以自动根据定位寻找用户位置
        locateUser(googleMap, this);
    }

    @OnClick({R.id.backIv, R.id.flashToggleBtn, R.id.locateBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv: finish(); break;
            case R.id.flashToggleBtn: toggleFlash(); break;
            case R.id.locateBtn: locateUser(googleMap, this); break;
        }
    }

    /**
     * 切换闪光灯状态
     */
    void toggleFlash() {
        // The button's selected state stands for a lit flash: turnOnFlash sets it only after a
        // usable camera is found, and turnOffFlash clears it.
        if (flashToggleBtn.isSelected()) {
            turnOffFlash();
        } else {
            turnOnFlash();
        }
    }

    /**
     * 关闭闪光灯
     */
    void turnOffFlash() {
        // The controller is switched off and detached before the camera is released, so it is
        // never left holding a released camera.
        flashController.setOn(false);
        flashController.setCamera(null);

        if (camera != null) {
            // A failed release is only printed; the reference is dropped anyway, so the next
            // turnOnFlash opens a new camera.
            try {
                camera.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            camera = null;
        }
        EventLogger.logCloseLightOnMap();

        flashToggleBtn.setSelected(false);
        flashToggleBtn.setText(R.string.morse_on);
    }

    /**
     * 打开摄像头闪光灯
     */
    void turnOnFlash() {
        // 无摄像头
        if (!CameraUtils.hasFlash(getApplicationContext())) {
            showMessage(R.string.can_not_open_flash_light);
            return;
        }
        // 无权限
        if (!PermissionUtils.hasCameraPermission(this)) {
            // This returns at once; if the user grants code 4, onRequestPermissionsResult calls
            // turnOnFlash again.
            requestCameraPermission(this);
            return;
        }
        // 获取摄像头并打开闪光灯
        if (!CameraUtils.isAvailable(camera)) {
            // A camera still open from an earlier call is reused; otherwise one is opened, and a
            // RuntimeException while opening just leaves camera unusable for the check below.
            try {
                camera = CameraUtils.openCamera(CameraUtils.findCameraId(false));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        if (!CameraUtils.isAvailable(camera)) {
            showMessage(R.string.can_not_open_flash_light);
            return;
        }
        flashToggleBtn.setSelected(true);
        flashToggleBtn.setText(R.string.morse_off);

        flashController.setCamera(camera);
        flashController.setOn(true);
        EventLogger.logOpenLightOnMap();
    }

    /**
     * 申请摄像头权限
     */
    void requestCameraPermission(Activity activity) {
        // 申请权限
        if (PermissionUtils.shouldShowCameraRationale(this)) {
            // 需要给出解释
            DialogInterface.OnClickListener onClickOfAlertDialog = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onCameraPermissionDialogClick(dialog, which);
                }
            };
            // When a rationale is due, the system request waits for this dialog; both buttons
            // share one listener, which tells them apart by which.
            AlertDialog alertDialog = new AlertDialog.Builder(activity)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.request_camera_permission_dialog_message)
                    .setPositiveButton(R.string.ok, onClickOfAlertDialog)
                    .setNegativeButton(R.string.cancel, onClickOfAlertDialog)
                    .create();
            alertDialog.show();
        } else {
            PermissionUtils.requestCameraPermission(this, 4);
        }
    }

    private void onCameraPermissionDialogClick(DialogInterface dialog, int which) {
        // Positive asks the system with code 4; negative only shows the denial message and leaves
        // cameraPermissionRefused as it was; the dialog is dismissed either way.
        if(which == DialogInterface.BUTTON_POSITIVE) {
            PermissionUtils.requestCameraPermission(this, 4);
        }
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            showMessage(getString(R.string.camera_permission_denied_message));
        }
        dialog.dismiss();
    }

    /**
     * 根据google提供的api接口，请求fine或者coarse的定位权限
     */
    void requestLocationPermission(final Activity activity) {
        // Follows the camera flow but with request code 3; the permission calls go through the
        // activity that is passed in.
        if (PermissionUtils.shouldShowLocationRationale(activity)) {
            // 需要提供一个解释的信息
            DialogInterface.OnClickListener onClickOfAlertDialog = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onLocationPermissionDialogClick(activity, dialog, which);
                }
            };
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.permission_rationale_location)
                    .setPositiveButton(R.string.ok, onClickOfAlertDialog)
                    .setNegativeButton(R.string.cancel, onClickOfAlertDialog)
                    .create();
            alertDialog.show();
        } else {
            PermissionUtils.requestLocationPermission(activity, 3);
        }
    }

    /**
     * 当用户拒绝了供了解释的定位信息权限后，根据用户的选择进行再次申请
     */
    final void onLocationPermissionDialogClick(Activity activity, DialogInterface dialog, int which) {
        // Positive asks again with code 3, and its result reaches onRequestPermissionsResult;
        // negative only shows the denial message.
        if(which == DialogInterface.BUTTON_POSITIVE) {
            PermissionUtils.requestLocationPermission(activity, 3);
        }
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            showMessage(R.string.location_permission_denied);
        }
        dialog.dismiss();
    }

    /**
     * 开始定位用户位置
     */
    void locateUser(GoogleMap googleMap, Activity activity) {
        // Before onMapReady the map is null, so pressing locate then only shows a message.
        if (googleMap == null) {
            showMessage(R.string.no_location_detected);
            return;
        }
        // 先申请定位权限
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestLocationPermission(activity);
                return;
            }
        }
        // 如果用户没有打开定位功能，那么此处需要打开定位功能
        if(!googleMap.isMyLocationEnabled()){
            googleMap.setMyLocationEnabled(true);
        }
        // 时候使用最后一次获取到的gps坐标，然后赋予camera定位变量
        LocationManager locationManager = (LocationManager)activity.getSystemService(Context.LOCATION_SERVICE);
        // getProviders(true) lists only enabled providers. The GPS last fix is tried first, and
        // the network provider only when GPS is disabled or has no fix; for example, with GPS off
        // and network on, the network fix is used.
        List<String> availableProviders = locationManager.getProviders(true);
        Location loc = null;
        if (availableProviders.contains(LocationManager.GPS_PROVIDER)) {
            loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        if (loc == null && availableProviders.contains(LocationManager.NETWORK_PROVIDER)) {
            loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        // If neither provider has a fix, loc stays null and the map is left where it is.
        moveCameraTo(googleMap, loc);
    }

    /**
     * 移动google地图位置到当前给予的location的gps位置点
     */
    void moveCameraTo(GoogleMap googleMap, Location location) {
        if (googleMap == null || location == null) {
            return;
        }
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // moveCamera jumps to zoom level 17 centred on the fix, without animation.
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                .zoom(17)             // Sets the zoom
                .target(new LatLng(latitude, longitude)) // Sets the center of the map to location user
                .build()                   // Creates a CameraPosition from the builder
        ));
    }
}
