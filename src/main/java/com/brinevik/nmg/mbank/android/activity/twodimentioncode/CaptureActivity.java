/*
 * Hosts the scanner and the collection-query tab. onResume, surfaceCreated, the scan tab,
 * openCamera and showNormalTopBar all call initCamera. It opens the camera only when the surface
 * exists, the activity is resumed, the scan tab is showing and the normal title bar is visible.
 * pauseScan undoes this on pause or when the user leaves the tab. Album images are decoded here
 * with zxing, and handleDecodeResult beeps and hands the decoded text to resultHandler. The two
 * static flags are shared across the package and outlive any one instance.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevik.android.fragment.activity.YTFragmentActivity;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.fragment.fragment.WebViewFragment;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.android.ui.dialog.OperatorDialog;
import com.brinevik.nmg.mbank.android.ui.dialog.OperatorItem;
import com.brinevik.nmg.mbank.webview.ImageUtils;
import com.brinevik.ui.ToastUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 二维码扫描页面：扫一扫（相机或相册图片）、收款查询，扫描结果在页面内打开
 */
public class CaptureActivity extends YTFragmentActivity implements SurfaceHolder.Callback {

	/** 收款列表已显示：右上角“筛选”打开收款查询页面 */
	static boolean isGatheringQueryShown = false;
	/** 扫描结果页面“返回首页”时关闭页面，回到扫码 */
	static boolean needCameraRestart = true;

	YTFragmentActivity activity = this;
	AppState configManager = AppState.getInstance();
	int selectedTab;
	TitleBar topBar;
	View topRightButton;
	View topBarNormal;
	View menuBackground;
	TextView scannerTabText;
	TextView checkGatheringTabText;
	/**
	 * Must be true for initCamera to open the camera; topTabListener clears it for the collection
	 * tab and sets it again for the scan tab.
	 */
	boolean isScannerInterface = true;
	/** 手电筒下次点击要设置的状态（FlashToggleListener） */
	boolean isScanPaused = true;
	boolean isResultPending = false;
	/**
	 * Null until the first successful initCamera and replaced on each one; pauseScan relies on it
	 * being set whenever scanning is true.
	 */
	CaptureHandler captureHandler;
	Handler messageHandler = new CaptureEnableHandler(this);
	Handler resultHandler = new ManageResultHandler(this);
	View.OnClickListener moreListener = new FilterClickListener(this);

	private ViewfinderView viewfinderView;
	private View capTopBar;
	private RelativeLayout waitPanel;
	private SurfaceHolder surfaceHolder;
	/**
	 * hasSurface, resumed and scanning gate initCamera; scanning stays true from a successful open
	 * until pauseScan, so initCamera never opens the camera twice.
	 */
	private boolean hasSurface;
	private boolean resumed;
	private boolean scanning;
	private MediaPlayer mediaPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.electric_money_cameraview_layout);
		// The singleton needs its context before openDriver, which first runs from onResume or
		// surfaceCreated.
		CameraManager.getInstance().init(getApplication());
		// Static flags keep their values from the previous instance, so each new screen starts
		// with the list not shown.
		isGatheringQueryShown = false;

		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		topBarNormal = findViewById(R.id.top_bar_normal);
		capTopBar = findViewById(R.id.cap_top_bar);
		waitPanel = (RelativeLayout) findViewById(R.id.cap_wait_panel);
		menuBackground = findViewById(R.id.electric_money_menubackground);

		View titleView = findViewById(R.id.titleBarForTwo);
		topBar = new TitleBar(this, titleView);
		topBar.setTitle("扫一扫");
		topBar.showLeftImage(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		topBar.setRightButton("更多", true, moreListener);
		topRightButton = titleView.findViewById(R.id.btnTopRight);

		scannerTabText = (TextView) findViewById(R.id.scanner_checkgathering_text);
		checkGatheringTabText = (TextView) findViewById(R.id.checkgathering_scanner_text);
		scannerTabText.setOnClickListener(topTabListener);
		checkGatheringTabText.setOnClickListener(topTabListener);
		// 扫码付款只扫码，没有收款查询
		if (getIntent().getBooleanExtra("twoCodePay", false)) {
			checkGatheringTabText.setVisibility(View.GONE);
		}

		findViewById(R.id.lightOpen).setOnClickListener(new FlashToggleListener(this));
		TabSelectListener tabListener = new TabSelectListener(this);
		findViewById(R.id.ivFavor).setOnClickListener(tabListener);
		findViewById(R.id.ivMbank).setOnClickListener(tabListener);
		findViewById(R.id.ivLife).setOnClickListener(tabListener);
		findViewById(R.id.ivFinance).setOnClickListener(tabListener);

		surfaceHolder = ((SurfaceView) findViewById(R.id.camera_surfaceView)).getHolder();
		// The surface may be created before or after onResume; both paths call initCamera, and
		// only the later one passes every check.
		surfaceHolder.addCallback(this);

		// MediaPlayer.create returns null when the sound can't be prepared, so each use checks for
		// null.
		mediaPlayer = MediaPlayer.create(this, R.raw.beep);
		if (mediaPlayer != null) {
			mediaPlayer.setOnCompletionListener(new BeepCompletionListener(this));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		initCamera();
	}

	@Override
	protected void onPause() {
		// resumed is cleared first, so no callback during pause can reopen the camera; then the
		// camera is closed.
		resumed = false;
		pauseScan(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * Opens the camera and starts decoding, when the surface exists, the screen is in front and the
	 * scanner (not the collection tab or a result page) is showing.
	 */
	void initCamera() {
		// topBarNormal is hidden while capTopBar shows; showNormalTopBar makes it visible again
		// and retries.
		if (!hasSurface || !resumed || scanning || !isScannerInterface
				|| topBarNormal.getVisibility() != View.VISIBLE) {
			return;
		}
		// Camera.open throws RuntimeException when the camera is busy, besides the IOException for
		// no back camera; either way scanning stays false, so a later call may retry.
		try {
			CameraManager.getInstance().openDriver(surfaceHolder);
		} catch (IOException e) {
			ToastUtil.showShort(this, "打开相机失败");
			return;
		} catch (RuntimeException e) {
			ToastUtil.showShort(this, "打开相机失败");
			return;
		}
		scanning = true;
		captureHandler = new CaptureHandler(this, null, null);
	}

	/**
	 * 暂停扫码：停止解码并关闭相机
	 */
	static void pauseScan(CaptureActivity activity) {
		// Checking scanning makes repeated pauses do nothing; the handler is quit before the
		// camera is closed, and closeDriver also stops the preview.
		if (activity.scanning) {
			activity.scanning = false;
			activity.captureHandler.quitSynchronously();
			CameraManager.getInstance().closeDriver();
		}
	}

	/**
	 * 弹出扫码页面的更多菜单（从相册选取、收款管理）；选择或取消后恢复两个标签
	 */
	static void resetTabs(CaptureActivity activity) {
		List<OperatorItem> items = new ArrayList<OperatorItem>();
		items.add(new OperatorItem("从相册选取", "readInAlbum"));
		items.add(new OperatorItem("收款管理", "userManage"));
		// OperatorSelectListener2 receives the item codes readInAlbum and userManage when the user
		// makes a choice.
		new OperatorDialog(activity, items, new OperatorSelectListener2(activity)).show();
	}

	/**
	 * 在收款查询标签中显示收款列表页面
	 */
	static void loadGatheringList(CaptureActivity activity, String url) {
		WebViewFragment fragment = new WebViewFragment();
		Bundle bundle = new Bundle();
		bundle.putString("URL", url);
		fragment.setArguments(bundle);
		activity.replaceFragment(R.id.checkgatheringinterface, fragment, false);
	}

	/**
	 * 扫码结果：提示音，然后由ManageResultHandler打开结果地址
	 */
	void handleDecodeResult(Result result) {
		if (mediaPlayer != null) {
			mediaPlayer.start();
		}
		Message message = new Message();
		// ManageResultHandler gets the fixed code 5 in what and the decoded text in obj.
		message.what = 5;
		message.obj = result.getText();
		resultHandler.sendMessage(message);
	}

	/**
	 * 相册选取的图片（请求码0）用同一个zxing解码器识别
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 is handled here; a cancelled pick, or one without a Uri, is ignored.
		if (requestCode != 0 || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		Result result = decodeImage(data.getData());
		if (result != null) {
			handleDecodeResult(result);
		} else {
			ToastUtil.showShort(this, "未识别到二维码");
		}
	}

	private Result decodeImage(Uri uri) {
		try {
			Bitmap bitmap = ImageUtils.decodeUri(this, uri);
			if (bitmap == null) {
				return null;
			}
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			// Uses one int per pixel, so a 2000x2000 image needs 4,000,000 ints, about 16 MB; an
			// OutOfMemoryError here is caught and treated as no code.
			int[] pixels = new int[width * height];
			bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
			Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
			hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
			// MultiFormatReader.decode throws NotFoundException when it finds no code; like any
			// failure this becomes null, and the caller shows the not-recognised toast.
			return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(width, height, pixels))), hints);
		} catch (Exception e) {
			return null;
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	/**
	 * 顶部标签：扫一扫 / 收款查询
	 */
	private View.OnClickListener topTabListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A click on the tab that is already active does nothing; going back to scan restores
			// the more button and tries to reopen the camera.
			if (v.getId() == R.id.scanner_checkgathering_text) {
				if (!isScannerInterface) {
					isScannerInterface = true;
					isGatheringQueryShown = false;
					menuBackground.setVisibility(View.GONE);
					topBar.setRightButton("更多", true, moreListener);
					initCamera();
				}
			} else if (isScannerInterface) {
				isScannerInterface = false;
				// The camera is closed before the collection tab takes over the screen.
				pauseScan(CaptureActivity.this);
				isGatheringQueryShown = false;
				// The top-right button's first press on this tab shows the collection list.
				moreListener.onClick(topRightButton);
			}
		}
	};

	/**
	 * 重新开始扫码
	 */
	@Override
	public void openCamera() {
		// Runs the same checks, so it does nothing unless the scan tab, surface and resume state
		// allow it.
		initCamera();
	}

	ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	Handler getCaptureHandler() {
		return captureHandler;
	}

	void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	public RelativeLayout getWaitPanel() {
		return waitPanel;
	}

	public View getCapTopBar() {
		return capTopBar;
	}

	public void hideWaitPanel() {
		waitPanel.setVisibility(View.GONE);
	}

	/**
	 * 关闭结果页面时恢复扫码页面的标题栏，并重新开始扫码
	 */
	public void showNormalTopBar() {
		topBarNormal.setVisibility(View.VISIBLE);
		capTopBar.setVisibility(View.GONE);
		initCamera();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A repeated surfaceCreated without a destroy in between does nothing.
		if (!hasSurface) {
			hasSurface = true;
			initCamera();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only the flag is cleared; onPause closes the camera through pauseScan.
		hasSurface = false;
	}
}
