/*
 * Shows one bank branch on an AMap 2D map and can draw a driving route to it. onCreate starts a
 * location request and reads the branch name, address, type, distance and coordinates from the
 * intent extras to fill the info views. It takes the user's position from the VersionInfo app and
 * server version strings, which LocationHelper fills with longitude and latitude. init centres the
 * camera on the branch and adds a marker; clicking a marker makes it the route destination.
 * Clicking the navigate layout starts an asynchronous drive-route search, which
 * onDriveRouteSearched draws.
 */
package com.brinevik.nmg.mbank.android.activity.map;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.model.VersionInfo;
import com.brinevik.nmg.mbank.android.ui.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class GaoDeMapActivity extends Activity implements View.OnClickListener,
		AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, AMap.OnMapLoadedListener,
		AMap.OnMarkerClickListener, AMap.OnMarkerDragListener,
		RouteSearch.OnRouteSearchListener {

	private MapView mapView;
	private AMap aMap;
	private LatLng targetLatLng;
	private LatLng currentLatLng;
	private String tag = "MainActivity";
	private List<LatLng> points = new ArrayList<LatLng>();
	private TitleBar titleBar;
	private TextView nameText;
	private TextView typeText;
	private TextView distanceView;
	private TextView addressView;


	private String nodeName;
	private String addressString;
	private String bankType;
	private String distanceValue;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_activity);
		// The fix arrives asynchronously, so the position read from VersionInfo below may come
		// from an earlier fix rather than from this request.
		LocationHelper.getInstance(GaoDeMapActivity.this).startLocating();
		View topView = findViewById(R.id.topBar);
		titleBar = new TitleBar(this, topView);
		titleBar.setTitle("网点地图");
		titleBar.showLeftImage(backListener);
		
		// getExtras returns null when the intent carries no extras, so this screen must be started
		// with them.
		Bundle extras=getIntent().getExtras();
		nodeName=extras.getString("nodeName");
		addressString=extras.getString("adressText");
		bankType=extras.getString("bankType");
		distanceValue=extras.getString("distance");
		
		// posX is parsed as longitude and posY as latitude. A missing or non-numeric value makes
		// parseDouble throw. For example, posX "10.5" and posY "20.25" give LatLng(20.25, 10.5).
		String x=extras.getString("posX");
		String y=extras.getString("posY");
		double targetlng=Double.parseDouble(x);
		double targetlat=Double.parseDouble(y);
		targetLatLng= new LatLng(targetlat, targetlng);
		  
		// The app version string holds the longitude and the server version string the latitude,
		// as LocationHelper writes them on each fix; both must parse as numbers.
		VersionInfo info=VersionInfo.getInstance();
		String appversion=info.getAppVersion();
		String serverversion=info.getServerVersion();
		double longtitude=Double.parseDouble(appversion);
		double latitude=Double.parseDouble(serverversion);
		currentLatLng = new LatLng(latitude, longtitude);
		
		nameText=(TextView)findViewById(R.id.nameTxt);
		typeText=(TextView)findViewById(R.id.type);
		distanceView=(TextView)findViewById(R.id.distance);
		addressView=(TextView)findViewById(R.id.adressTxt);
		nameText.setText(nodeName);
		typeText.setText(bankType);
		distanceView.setText(distanceValue);
		addressView.setText(addressString);
		
		mapView = (MapView) findViewById(R.id.map);
		// The saved state must be forwarded to the MapView here, before init asks it for its map.
		mapView.onCreate(savedInstanceState);
		navigateLayout = (LinearLayout) findViewById(R.id.navigate_layout);
		// The route destination starts at the branch and is replaced whenever a marker is clicked.
		markerLocation = new LatLonPoint(targetLatLng.latitude, targetLatLng.longitude);
		init();
		navigateLayout.setOnClickListener(this);
	}
	
	LatLonPoint	markerLocation;

	/**
	 * 初始化AMap对象
	 */
	private void init() {
		// The map is fetched and the camera listener attached only while aMap is still null; a
		// later init call reuses the same map.
		if (aMap == null) {
			aMap = mapView.getMap();
			setUpMap();
		}
		
		// Zoom level 13 centred on the branch, animated over 1000 ms with no completion callback.
		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(targetLatLng, 13);
		aMap.animateCamera(cameraUpdate, 1000, null);
		aMap.setMyLocationRotateAngle(5000);

		// points is a field, so each init call appends the branch again and the loop adds a marker
		// for every entry. From onCreate it holds one point, giving one draggable marker with the
		// default icon at hue 0.
		points.add(targetLatLng);
		Marker marker = null;
		for (int i = 0; i < points.size(); i++) {
			marker = aMap.addMarker(new MarkerOptions().position(points.get(i))
					.icon(BitmapDescriptorFactory.defaultMarker(0))
					.draggable(true));
		}
		// Holds the last marker added; it cannot be null because an entry was just appended to
		// points.
		marker.showInfoWindow();
		
		
		// A marker click goes to onMarkerClick, which moves markerLocation to that marker.
		aMap.setOnMarkerClickListener(this);
	}

	/**
	 * 设置一些amap的属性
	 */
	private void setUpMap() {
		// MapCameraListener ignores camera moves in progress and only prints when a move finishes.
		aMap.setOnCameraChangeListener(new MapCameraListener(this));
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// Each lifecycle step is forwarded to the MapView, which relies on these calls for its
		// rendering and resources.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the map state into the same bundle that onCreate later passes back to
		// mapView.onCreate.
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
	
	@Override
	public View getInfoContents(Marker arg0) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker arg0) {
		return null;
	}

	@Override
	public void onInfoWindowClick(Marker arg0) {

	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		LatLng p = marker.getPosition();
		// The clicked marker becomes the destination for the next navigate click. Returning false
		// lets the map run its default click handling as well.
		markerLocation = new LatLonPoint(p.latitude,p.longitude);
		return false;
	}

	@Override
	public void onMarkerDrag(Marker arg0) {

	}

	@Override
/**
 * 拖动结束时调用
 */
	public void onMarkerDragEnd(Marker arg0) {
	
	}

	@Override
/**
 * 开始拖动时调用
 */
	public void onMarkerDragStart(Marker arg0) {

	}

	@Override
	public void onMapLoaded() {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true shows the inflated menu.
		return true;
	}

	@Override
	public void onClick(View v) {
		// 驾车路线：从当前位置到网点
		ServiceSettings.updatePrivacyShow(this, true, true);
		// Privacy consent is recorded before the RouteSearch is built. An AMapException from
		// building or querying is only printed, and then no route is drawn.
		ServiceSettings.updatePrivacyAgree(this, true);
		try {
			RouteSearch routeSearch = new RouteSearch(this);
			routeSearch.setRouteSearchListener(this);
			// The route runs from the position read in onCreate to markerLocation, which is the
			// branch or the last clicked marker.
			RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
					new LatLonPoint(currentLatLng.latitude, currentLatLng.longitude), markerLocation);
			// The result arrives later in onDriveRouteSearched. The query uses the default driving
			// mode with no waypoints, no avoided areas and an empty avoid-road string.
			routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo,
					RouteSearch.DrivingDefault, null, null, ""));
		} catch (AMapException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Built during field initialisation, so it already exists when onCreate hands it to the title
	 * bar.
	 */
	private View.OnClickListener backListener = new MapBackListener(this);

	@Override
	public void onBusRouteSearched(BusRouteResult result, int rCode) {
	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
		// Draws only the first returned path; nothing is drawn when the search failed or found none.
		if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getPaths() == null
				|| result.getPaths().isEmpty()) {
			return;
		}
		DrivePath drivePath = result.getPaths().get(0);
		// The overlay uses the start and target points that come back in the result.
		DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(this,
				aMap, drivePath, result.getStartPos(), result.getTargetPos());
		drivingRouteOverlay.removeFromMap();
		drivingRouteOverlay.addToMap();
		// Moves the camera to fit the whole route, replacing the zoom-13 view set in init.
		drivingRouteOverlay.zoomToSpan();
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int rCode) {

	}

	@Override
	public void onRideRouteSearched(RideRouteResult result, int rCode) {
	}

	
	/**
	 * Clicks on this layout go to onClick, which starts the drive-route search.
	 */
	private LinearLayout navigateLayout;
}
