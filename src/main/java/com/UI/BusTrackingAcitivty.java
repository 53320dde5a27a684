/*
 * Shows a student's school bus on a Google map and keeps its position updated while a ride is
 * active. onCreate reads the route, student and ride ids from the launching intent and requests
 * the map; onMapReady then calls callAPI_getLocationData. For an active ride, setData places the
 * school, stop and bus markers, starts a polyline at the first stop-list point and starts a
 * handler loop that calls getLiveLocationOfBus every 20 seconds. Each live reply is appended to
 * the shared busInfoDataModel stop list, and when the newest point differs from the one before it
 * the bus marker is turned and slid toward it while the polyline grows. The add-location button
 * opens a place picker whose chosen place is posted back as the child's stop, and the menu's
 * refresh item runs an immediate live fetch.
 */
package com.UI;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.BaseActivity;
import com.TelsaNor.DashBoardMainActivity;
import com.Functions;
import com.Models.BusInfoDataModel;
import com.Models.SessionValues;
import com.Models.StopsInfoModel;
import com.Utility.DialogUtil;
import com.ralberel.R;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Registered as the map fragment's OnMapReadyCallback, so no marker is drawn and no route request
 * is made until onMapReady has stored googleMap.
 */
public class BusTrackingAcitivty extends BaseActivity implements OnMapReadyCallback {
    Button add_location_btn;
    LinearLayout info_ll;
    private SessionValues sessionValues;
    /**
     * Used as the default for the "isFromPush" extra, so it stays false when the extra is absent;
     * onBackPressed branches on it.
     */
    private boolean isFromPush = false;

    String student_id;
    String route_id;
    String ride_id;
    TextView title_1_tv, title_2_tv, title_3_tv, title_tv;
    /**
     * Index of the segment start for setLoopingOfMarkerAnimation; callAPI_getLocationData resets
     * it to 0 before each route request.
     */
    int initPositionCounter = 0;
    /**
     * Zoom applied by every camera move and camera animation in this class.
     */
    private float zoomLevel = 16f;
    long API_REPEAT_TIME = 15;
    /**
     * Set to the most recent frame runnable posted by animateMarkers or updateMarkerToNewPosition.
     */
    Runnable runnable;
    GoogleMap googleMap;
    /**
     * The bus marker that the animations move and rotate; setData creates it from the live
     * location, or getLiveLocationOfBus creates it at the first stop-list point if it is still
     * null.
     */
    Marker movingMarker;
    /**
     * True while a rotateMarker loop is running; rotateMarker ignores new targets until that loop
     * reaches t = 1 and clears it.
     */
    boolean isMarkerRotating;
    /**
     * Length in ms of one animateMarkers segment; setLoopingOfMarkerAnimation waits ANIM_DURATION
     * + 1 = 2501 ms before it starts the next segment.
     */
    private int ANIM_DURATION = 2500;
    /**
     * Shared across calls: every initializePolyLine call appends its start point here before
     * building a polyline from all the points collected so far.
     */
    private PolylineOptions rectOptions = new PolylineOptions();
    private Polyline polyLine;
    /**
     * Only one pulse runs at a time: addPulsatingEffect cancels this animator before it creates
     * the next one, and onDestroy cancels it.
     */
    private ValueAnimator lastPulseAnimator;
    /**
     * Created lazily by the first pulse update and then reused, with only its center and radius
     * changed afterwards.
     */
    private Circle lastUserCircle;
    private long pulseDuration = 1000;
    /**
     * Replaced by every API call in this class, so it always refers to the request that started
     * most recently.
     */
    BaseRequest baseRequest;
    private ProgressBar pregress_loader_up;
    /**
     * Route state from the last route fetch; getLiveLocationOfBus appends each live point to its
     * stop list, so the last two entries give the segment to animate.
     */
    BusInfoDataModel busInfoDataModel;
    /**
     * Assigned in onCreateOptionsMenu; the route-fetch callbacks use it to show or hide the
     * refresh item.
     */
    private Menu mMenu;

    /**
     * Interval in ms between two requests for the live bus location.
     * <p/>
     * Note: stopFetchingLiveLocation() is called in onDestroy() to avoid memory leaks.
     */
    private int mRefreshInterval = 20 * 1000;

    /**
     * Handler for firing off the interval to fetch the live bus location
     */
    private Handler mHandlerLiveLocation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_tracking_acitivty);
        // Reads the ids before onMapReady can use them; a missing extra leaves the matching id
        // null.
        getIntentData();
        getIntentData();
        // initViews creates sessionValues, which the status-bar color below reads, so it must run
        // before that block.
        initViews();
        setAppBar(true);
        // Window.setStatusBarColor exists only from Lollipop (API 21) on, so older devices keep
        // the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, sessionValues.getThemeColor()));
        }

    }

    /**
     * Copies the three ids and the push flag from the launching intent into fields; it has no
     * other effect.
     */
    private void getIntentData() {
        student_id = getIntent().getStringExtra("student_id");
        route_id = getIntent().getStringExtra("route_id");
        ride_id = getIntent().getStringExtra("ride_id");
        isFromPush = getIntent().getBooleanExtra("isFromPush", isFromPush);
    }

    private void initViews() {
        sessionValues = new SessionValues(this);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Only requests the map; the GoogleMap arrives later through onMapReady, which is where
        // the first API call starts.
        mapFragment.getMapAsync(this);
        add_location_btn = (Button) findViewById(R.id.add_location_btn);
        title_1_tv = (TextView) findViewById(R.id.title_1_tv);
        title_2_tv = (TextView) findViewById(R.id.title_2_tv);
        title_3_tv = (TextView) findViewById(R.id.title_3_tv);
        title_tv = (TextView) findViewById(R.id.title_tv);
        info_ll = (LinearLayout) findViewById(R.id.info_ll);
        pregress_loader_up = (ProgressBar) findViewById(R.id.pregress_loader_up);
        // SRC_IN with white tints the indeterminate spinner drawing.
        pregress_loader_up.getIndeterminateDrawable()
                .setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        // Opens the place picker with request code 96, the code onActivityResult checks. The Play
        // services exceptions are only printed, so a failed build leaves the screen unchanged.
        add_location_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                    startActivityForResult(builder.build(BusTrackingAcitivty.this), 96);
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                }
            }
        });
        // Created on the main thread in onCreate, so the polling runnable posted to it runs on the
        // UI thread and can touch views and the map.
        mHandlerLiveLocation = new Handler();
    }

    /**
     * Acts only on request code 96 with RESULT_OK and a non-null Intent; any other result,
     * including a cancelled picker, is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 96) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Place place = PlacePicker.getPlace(data, this);
                    String address = place.getAddress().toString();
                    // Builds the "lat,lng" text by string concatenation, e.g. latitude 59.91 and
                    // longitude 10.75 give "59.91,10.75", the same comma format that setData
                    // splits.
                    UpdateStudentLocation(student_id, place.getLatLng().latitude + "," + place.getLatLng().longitude,
                            address);
                }
            }
        }
    }

    /**
     * Posts the chosen stop for the student as multipart form fields. All three outcomes show the
     * request's serverMessage as a toast, and only success hides the add button, so after a
     * failure the user can pick again.
     */
    public void UpdateStudentLocation(String studentId, String lat_long, String address) {
        final BaseRequest request = new BaseRequest<>(this, null, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest = request;
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int apiId, String message, Object response) {
                Toast.makeText(BusTrackingAcitivty.this, request.serverMessage, Toast.LENGTH_SHORT).show();
                add_location_btn.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int apiId, String message, String response) {
                Toast.makeText(BusTrackingAcitivty.this, request.serverMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetworkFailure(int apiId, String serverMessage) {
                Toast.makeText(BusTrackingAcitivty.this, request.serverMessage, Toast.LENGTH_SHORT).show();
            }
        });
        // callAPIPostFILE is given an empty "profile_pic" part with an empty file name and an
        // empty body; only the text fields below carry data.
        MultipartBody.Part file = MultipartBody.Part.createFormData("profile_pic", "",
                RequestBody.create(MediaType.parse("multipart/form-data"),
                        ""));

        // Keys and values are passed in alternating order: session token, student id, the
        // "lat,lng" string and the address text.
        HashMap<String, RequestBody> hashMap = Functions.getInstance().getRequestBody("sessionKey",
                sessionValues.getMessengerToken(), "StudentID", studentId, "LatLong", lat_long, "StudentAddress", address);
        baseRequest.callAPIPostFILE(1, file, hashMap, getString(R.string.api_add_studend_bus));
    }

    /**
     * Keeps the map in a field for later use by setData and the animations, turns off rotate
     * gestures, and only then starts the route request, because setData draws on googleMap.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
            }
        });
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        this.googleMap.getUiSettings().setRotateGesturesEnabled(false);
        callAPI_getLocationData(this.route_id, this.student_id, this.ride_id);
    }

    /**
     * Posts the route, student and ride ids and sets up the screen from the reply. An empty stop
     * location shows the add button. "RIDE_ACTIVE" draws the map state and starts polling.
     * "RIDE_ENDED" hides the map info in favour of the three message lines and hides refresh. Any
     * other status changes only the button. A reply that parses to null is replaced by an empty
     * model.
     */
    public void callAPI_getLocationData(final String route_id, final String student_id, final String ride_id) {
        baseRequest = new BaseRequest<>(this, null, BaseRequest.ServerUrlFor.Messenger, null);
        // Resets the segment index so setLoopingOfMarkerAnimation starts again from the first stop
        // after a new route fetch.
        initPositionCounter = 0;
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int apiId, String message, Object response) {
                if (response != null) {
                    if (response instanceof JSONObject) {
                        JSONObject tempJsonObject = (JSONObject) JSONObject.class.cast(response);
                        busInfoDataModel = (BusInfoDataModel) baseRequest.getDataObject(tempJsonObject, BusInfoDataModel.class);
                        if (busInfoDataModel != null) {
                            if (TextUtils.isEmpty(busInfoDataModel.getmStudentStopLatLong())) {
                                add_location_btn.setVisibility(View.VISIBLE);
                            } else {
                                add_location_btn.setVisibility(View.GONE);
                            }
                            if (busInfoDataModel.getRideStatus().equals("RIDE_ACTIVE")) {
                                setData(busInfoDataModel.getmStudentStopLatLong(), busInfoDataModel.getmSchoolLatLong(),
                                        busInfoDataModel.getBusLiveLatLong());

                                info_ll.setVisibility(View.GONE);
                                mMenu.findItem(R.id.action_refresh).setVisible(true);
                                // The first live fetch happens one refresh interval (20 s) after
                                // this call, not immediately; the runnable then reschedules
                                // itself.
                                startFetchingLiveLocation();
                            } else if (busInfoDataModel.getRideStatus().equals("RIDE_ENDED")) {
                                mMenu.findItem(R.id.action_refresh).setVisible(false);
                                info_ll.setVisibility(View.VISIBLE);
                                title_1_tv.setText(busInfoDataModel.getRideStartMessage());
                                title_2_tv.setText(busInfoDataModel.getRideNearByMessage());
                                title_3_tv.setText(busInfoDataModel.getAttendanceMessage());
                                mMenu.findItem(R.id.action_refresh).setVisible(false);
                            }
                        } else {
                            // An empty model keeps busInfoDataModel non-null. setData("", "", "")
                            // then adds no marker and does not move the camera; it only shows the
                            // "unable to fetch" toast.
                            busInfoDataModel = new BusInfoDataModel();
                            setData("", "", "");
                        }
                    }
                }
            }

            @Override
            public void onFailure(int apiId, String message, String response) {
                mMenu.findItem(R.id.action_refresh).setVisible(false);
                DialogUtil.showDefault(BusTrackingAcitivty.this, response, Toast.LENGTH_SHORT);
            }

            @Override
            public void onNetworkFailure(int apiId, String serverMessage) {
                DialogUtil.showDefault(BusTrackingAcitivty.this, serverMessage, Toast.LENGTH_SHORT);
                mMenu.findItem(R.id.action_refresh).setVisible(false);
            }
        });
        JsonObject jsonObject = Functions.getInstance().getJsonObject("sessionKey",
                sessionValues.getMessengerToken(), "RouteID", route_id, "StudentId", student_id, "RideID", ride_id);
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_get_route_location));
    }

    /**
     * Each argument is a "lat,lng" string or empty. Split on the comma, e.g. "59.91, 10.75" gives
     * "59.91" and " 10.75", each parsed with Double.valueOf. The bus branch needs a non-empty stop
     * list, because it reads entry 0 for the polyline and pulse and the last entry for the sync
     * time.
     */
    private void setData(String temp_latlong, String school_latlong,
                         String bus_live_latlong) {
        if (!TextUtils.isEmpty(school_latlong)) {
            String school[] = school_latlong.split(",");
            googleMap.addMarker(new MarkerOptions().position(new LatLng(Double.valueOf(school[0].trim()),
                    Double.valueOf(school[1].trim()))).title("School")
            ).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_school));
        }
        if (!TextUtils.isEmpty(temp_latlong)) {
            String stopLatlng[] = temp_latlong.split(",");
            googleMap.addMarker(new MarkerOptions().position(new LatLng(Double.valueOf(stopLatlng[0]),
                    Double.valueOf(stopLatlng[1]))).title("Your child's Stop")
            ).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_user_location));
        }
        // With a live location, the camera centers on the bus; without one, a toast is shown and
        // the camera falls back to the school, then to the child's stop, and stays put if both are
        // empty.
        if (!TextUtils.isEmpty(bus_live_latlong)) {
            String busLatlong[] = bus_live_latlong.split(",");
            LatLng busStartPoint = new LatLng(Double.valueOf(busLatlong[0]), Double.valueOf(busLatlong[1]));

            movingMarker = googleMap.addMarker(new MarkerOptions()
                    .position(busStartPoint));
            // The polyline starts at the first stop-list point rather than at the live bus point,
            // so the first drawn segment runs from there to wherever the animations move the
            // marker.
            polyLine = initializePolyLine(busInfoDataModel.getmStopList().get(0).getStopLatlong());
            polyLine.setColor(getResources().getColor(R.color.grey_dark));
            movingMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_bus));
            addPulsatingEffect(busInfoDataModel.getmStopList().get(0).getStopLatlong());
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(Double.valueOf(busLatlong[0].trim()),
                            Double.valueOf(busLatlong[1].trim()))).zoom(zoomLevel).build();
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            // The "Last Sync" text is taken from the creation time of the last stop-list entry,
            // the newest point the server returned.
            title_tv.setText("Last Sync " +
                    Functions.getInstance().getTimeDifference(busInfoDataModel.getmStopList().get(busInfoDataModel.getmStopList().size() - 1).getmCreatedAtTime()));
        } else if (TextUtils.isEmpty(bus_live_latlong)) {
            Toast.makeText(this, "Unable to fetch bus live location please try again", Toast.LENGTH_SHORT).show();
            if (!TextUtils.isEmpty(school_latlong)) {
                String school[] = school_latlong.split(",");
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(Double.valueOf(school[0].trim()),
                                Double.valueOf(school[1].trim()))).zoom(zoomLevel).build();
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            } else if (!TextUtils.isEmpty(temp_latlong)) {
                String stopLatlng[] = temp_latlong.split(",");
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(Double.valueOf(stopLatlng[0].trim()),
                                Double.valueOf(stopLatlng[1].trim()))).zoom(zoomLevel).build();
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        }
    }

    /**
     * Fetches the newest bus point for the route, with pregress_loader_up as the loading view. On
     * success the sync text is always updated, but only a point with a non-empty location is
     * appended and animated. Failures show only a toast, and polling continues because the
     * runnable reschedules itself.
     */
    public void getLiveLocationOfBus() {
        final BaseRequest request = new BaseRequest<>(this, null, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest = request;
        baseRequest.setLoaderView(pregress_loader_up);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int apiId, String message, Object response) {
                if (response instanceof JSONObject) {
                    JSONObject tempJsonObject = (JSONObject) JSONObject.class.cast(response);
                    StopsInfoModel stopInfoModel = (StopsInfoModel) request.getDataObject(tempJsonObject, StopsInfoModel.class);
                    title_tv.setText("Last Sync " +
                            Functions.getInstance().getTimeDifference(stopInfoModel.getmCreatedAtTime()));
                    if (!TextUtils.isEmpty(stopInfoModel.getmLocation())) {
                        busInfoDataModel.getmStopList().add(stopInfoModel);
                        // Covers a first fetch where setData had no live location: the marker and
                        // the polyline are created at stop-list entry 0 before any animation uses
                        // them.
                        if (null == movingMarker) {
                            movingMarker = googleMap.addMarker(new MarkerOptions()
                                    .position(busInfoDataModel.getmStopList().get(0).getStopLatlong()));
                        }
                        if (null == polyLine) {
                            polyLine = initializePolyLine(busInfoDataModel.getmStopList().get(0).getStopLatlong());
                            polyLine.setColor(getResources().getColor(R.color.grey_dark));
                            movingMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_bus));
                        }
                        // A move needs two points. For example, a stop list [A] plus the reply B
                        // gives size 2, old = A and new = B; the pulse moves to B in every case,
                        // and the marker only animates when A and B differ in latitude or
                        // longitude.
                        if (busInfoDataModel.getmStopList().size() > 1) {
                            LatLng latLngNew = busInfoDataModel.getmStopList().get(busInfoDataModel.
                                    getmStopList().size() - 1).getStopLatlong();
                            LatLng latLngOld = busInfoDataModel.getmStopList().get(busInfoDataModel.
                                    getmStopList().size() - 2).getStopLatlong();
                            addPulsatingEffect(latLngNew);
                            if (latLngNew.latitude != latLngOld.latitude ||
                                    latLngNew.longitude != latLngOld.longitude) {
                                // Marker rotation is the bearing plus 180 degrees, the same offset
                                // both animation loops use; e.g. a due-east move with bearing 90
                                // sets rotation 270.
                                movingMarker.setRotation(bearingBetweenLatLngs(latLngOld, latLngNew) + 180);
                                updateMarkerToNewPosition(latLngOld, latLngNew);
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(int apiId, String message, String response) {
                Toast.makeText(BusTrackingAcitivty.this, request.serverMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetworkFailure(int apiId, String serverMessage) {
                Toast.makeText(BusTrackingAcitivty.this, request.serverMessage, Toast.LENGTH_SHORT).show();
            }
        });
        JsonObject jsonObject = Functions.getInstance().getJsonObject("sessionKey",
                sessionValues.getMessengerToken(), "RouteID", route_id);
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_get_live_bus_location));
    }

    /**
     * Plays a list of points one segment at a time: it vibrates, moves the camera to the first
     * point on the first call, animates segment counter → counter + 1, then reschedules itself
     * after ANIM_DURATION + 1 ms. For example, with 3 points, calls animate 0→1 and 1→2 and then
     * stop because 3 < 3 is false. It needs at least two entries.
     */
    private void setLoopingOfMarkerAnimation(final ArrayList<StopsInfoModel> stopsList) {
        vibrateMobile();
        if (initPositionCounter == 0) {
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(stopsList.get(initPositionCounter).getStopLatlong()).zoom(zoomLevel).build();
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
        animateMarkers(stopsList.get(initPositionCounter).getStopLatlong(),
                stopsList.get(initPositionCounter + 1).getStopLatlong(), initPositionCounter);
        initPositionCounter += 1;
        if ((initPositionCounter + 1) < stopsList.size()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setLoopingOfMarkerAnimation(stopsList);
                }
            }, ANIM_DURATION + 1);
        }
    }

    /**
     * Buzzes for 100 ms at the start of each looped segment; Vibrator.vibrate requires the VIBRATE
     * permission.
     */
    private void vibrateMobile() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }

    /**
     * Slides movingMarker linearly from start to end over ANIM_DURATION ms. It leaves a
     * stop-pointer marker at the start point and animates the camera to the end in the same time.
     * A frame runs every 16 ms, and each frame also rotates the marker and appends the current
     * point to the polyline.
     */
    private void animateMarkers(final LatLng startPosition,
                                final LatLng endPosition,
                                final int i) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final Interpolator interpolator = new LinearInterpolator();
        final float durationInMs = ANIM_DURATION;
        googleMap.addMarker(new MarkerOptions().position(startPosition)).setIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.ic_stop_pointer));

        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(endPosition).zoom(zoomLevel).build();
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), ANIM_DURATION, null);


        handler.post(runnable = new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                System.out.println("RRR  : " + elapsed);
                // t is the elapsed fraction of 2500 ms, e.g. 1250 ms elapsed gives t = 0.5, the
                // midpoint; frames stop once t reaches 1.
                double t = interpolator.getInterpolation((float) elapsed
                        / durationInMs);
                // Blends the two coordinates with weight t, e.g. start (0, 0), end (10, 20) and t
                // = 0.25 give lat 2.5 and lng 5.
                double lng = t * endPosition.longitude + (1 - t)
                        * startPosition.longitude;
                double lat = t * endPosition.latitude + (1 - t)
                        * startPosition.latitude;
                movingMarker.setPosition(new LatLng(lat, lng));
                float rotation = bearingBetweenLatLngs(startPosition, endPosition);
                rotateMarker(movingMarker, rotation + 180);
                // Every frame adds one point, so the polyline gains roughly one point per 16 ms of
                // animation.
                updatePolyLine(new LatLng(lat, lng));

                if (t < 1.0) {
                    System.out.println("RRR  : " + elapsed);
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                } else {
                    System.out.println("RRR  : 222" + elapsed);
                }
            }
        });
    }

    /**
     * Moves movingMarker to a new live point over 1000 ms while the camera animates there in the
     * same time. It uses AccelerateInterpolator, so motion starts slowly: the default curve is x
     * squared, and 500 ms elapsed gives 0.25 of the distance.
     */
    private void updateMarkerToNewPosition(final LatLng startPosition,
                                           final LatLng endPosition) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final Interpolator interpolator = new AccelerateInterpolator();
        final float durationInMs = 1000;
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(endPosition).zoom(zoomLevel).build();
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000, null);


        handler.post(runnable = new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                System.out.println("RRR  : " + elapsed);
                // Math.min caps t at 1.0, so the frame after 1000 ms puts the marker exactly on
                // endPosition and ends the loop.
                double t = Math.min(1.0, interpolator.getInterpolation(elapsed / durationInMs));
                double lng = t * endPosition.longitude + (1 - t)
                        * startPosition.longitude;
                double lat = t * endPosition.latitude + (1 - t)
                        * startPosition.latitude;
                movingMarker.setPosition(new LatLng(lat, lng));
                float rotation = bearingBetweenLatLngs(startPosition, endPosition);
                rotateMarker(movingMarker, rotation + 180);
                updatePolyLine(new LatLng(lat, lng));

                if (t < 1.0) {
                    System.out.println("RRR  : " + elapsed);
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                } else {
                    System.out.println("RRR  : 222" + elapsed);
                }
            }
        });
    }

    /**
     * Appends startPosition to the shared rectOptions and adds a new polyline built from every
     * point collected so far, so a second call also includes the earlier start points.
     */
    private Polyline initializePolyLine(LatLng startPosition) {
        rectOptions.add(startPosition);
        return googleMap.addPolyline(rectOptions);
    }

    /**
     * Appends the point to the polyline.
     */
    private void updatePolyLine(LatLng latLng) {
        // Polyline points are replaced as a whole through setPoints, so the list is read, extended
        // and written back.
        List<LatLng> points = polyLine.getPoints();
        points.add(latLng);
        polyLine.setPoints(points);
    }

    /**
     * Location.bearingTo gives the initial bearing in degrees east of true north, in the range
     * −180 to 180.
     */
    private float bearingBetweenLatLngs(LatLng begin, LatLng end) {
        Location beginL = convertLatLngToLocation(begin);
        Location endL = convertLatLngToLocation(end);
        return beginL.bearingTo(endL);
    }

    private Location convertLatLngToLocation(LatLng latLng) {
        // The provider string is only a label; only the latitude and longitude set below feed
        // bearingTo.
        Location location = new Location("someLoc");
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        return location;
    }

    /**
     * Turns the marker from its current rotation to toRotation over 500 ms in 16 ms steps. Calls
     * made while a turn is running are dropped, so the per-frame calls from the move animations
     * begin a new turn only after the previous one finishes.
     */
    private void rotateMarker(final Marker marker, final float toRotation) {
        System.out.println("MARKER : " + toRotation + " , " + marker.getRotation());
        if (!isMarkerRotating) {
            final Handler handler = new Handler();
            final long start = SystemClock.uptimeMillis();
            final float startRotation = marker.getRotation();
            final long duration = 500;

            final Interpolator interpolator = new LinearInterpolator();

            handler.post(new Runnable() {
                @Override
                public void run() {
                    isMarkerRotating = true;

                    long elapsed = SystemClock.uptimeMillis() - start;
                    float t = interpolator.getInterpolation((float) elapsed / duration);

                    // Blends the start and target angles, e.g. start 0, target 270 and t = 0.5 at
                    // 250 ms give 135.
                    float rot = t * toRotation + (1 - t) * startRotation;

                    marker.setRotation(-rot > 180 ? rot / 2 : rot);
                    if (t < 1.0) {
                        // Post again 16ms later.
                        handler.postDelayed(this, 16);
                    } else {
                        isMarkerRotating = false;
                    }
                }
            });
        }
    }

    /**
     * When the screen was opened from a push, back calls finishAllActivities and starts
     * DashBoardMainActivity instead of returning to the previous screen.
     */
    @Override
    public void onBackPressed() {
        if (isFromPush) {
            finishAllActivities();
            startActivity(new Intent(this, DashBoardMainActivity.class));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Installs the toolbar as the action bar with an empty title. The navigation arrow calls
     * onBackPressed, so the push-specific back handling applies to the arrow as well.
     */
    public void setAppBar(boolean isBackNeeded) {
        Toolbar mTopToolbar = (Toolbar) findViewById(R.id.toolbar_default);
        setSupportActionBar(mTopToolbar);


        getSupportActionBar().setDisplayHomeAsUpEnabled(isBackNeeded);
        getSupportActionBar().setDisplayShowHomeEnabled(isBackNeeded);
        getSupportActionBar().setTitle("");

        mTopToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept for the route-fetch callbacks, which call findItem on it to toggle the refresh
        // action.
        mMenu = menu;
        getMenuInflater().inflate(R.menu.menu_action_refresh, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The refresh item runs one live fetch at once and leaves the 20-second polling schedule
        // unchanged.
        if (item.getItemId() == R.id.action_refresh) {
            getLiveLocationOfBus();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each call posts the runnable once more, and the runnable then reposts itself, so each call
     * starts one polling chain.
     */
    void startFetchingLiveLocation() {
        mHandlerLiveLocation.postDelayed(mLiveLocationRunnable, mRefreshInterval);
    }

    void stopFetchingLiveLocation() {
        // Removes every pending post of the polling runnable, which ends all chains started by
        // startFetchingLiveLocation.
        mHandlerLiveLocation.removeCallbacks(mLiveLocationRunnable);
    }

    /**
     * Runs one live fetch on the main-thread handler and then queues the next run one refresh
     * interval later.
     */
    Runnable mLiveLocationRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                getLiveLocationOfBus();
            } finally {
                // 100% guarantee that this always happens, even if
                // our update method throws an exception
                mHandlerLiveLocation.postDelayed(mLiveLocationRunnable, mRefreshInterval);
            }
        }
    };

    public String getLastRefreshTime(String lastRefreshTime) {
        return lastRefreshTime;
    }

    @Override
    protected void onDestroy() {
        // Stops the polling chain and the endless pulse animator, both of which would otherwise
        // keep running and calling the map after the activity is gone.
        super.onDestroy();
        stopFetchingLiveLocation();
        if (lastPulseAnimator != null) {
            lastPulseAnimator.cancel();
        }
    }

    /**
     * Keeps a single pulsing gray ring at userLatlng: any earlier animator is cancelled and an
     * existing circle is moved here. The new animator adds the circle on its first update and sets
     * the circle's radius to the animated value on later updates.
     */
    private void addPulsatingEffect(final LatLng userLatlng) {
        if (lastPulseAnimator != null) {
            lastPulseAnimator.cancel();
            Log.d("onLocationUpdated: ", "cancelled");
        }
        // Reusing the circle means one ring follows the newest point instead of a new ring being
        // added at each location.
        if (lastUserCircle != null)
            lastUserCircle.setCenter(userLatlng);
        lastPulseAnimator = valueAnimate(1, pulseDuration, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (lastUserCircle != null)
                    lastUserCircle.setRadius((Float) animation.getAnimatedValue());
                else {
                    Float animatedValue = (Float) animation.getAnimatedValue();
                    System.out.println("TETS : " + animatedValue);
                    lastUserCircle = googleMap.addCircle(new CircleOptions()
                            .center(userLatlng)
                            .strokeWidth(10)
                            .strokeColor(Color.GRAY)
                            .fillColor(Color.TRANSPARENT));
                }
            }
        });
    }

    /**
     * Builds a float animator with the given duration and listener, sets it to repeat forever,
     * starts it and returns it so the caller can cancel it later.
     */
    protected ValueAnimator valueAnimate(float accuracy, long duration, ValueAnimator.AnimatorUpdateListener updateListener) {
        Log.d("valueAnimate: ", "called");
        ValueAnimator va = ValueAnimator.ofFloat(0, 50);
        va.setDuration(duration);
        va.addUpdateListener(updateListener);
        // The pulse repeats from the start value with no end, so it keeps running until
        // addPulsatingEffect or onDestroy cancels it.
        va.setRepeatCount(ValueAnimator.INFINITE);
        va.setRepeatMode(ValueAnimator.RESTART);
        va.setFloatValues();
        va.start();
        return va;

    }


}
