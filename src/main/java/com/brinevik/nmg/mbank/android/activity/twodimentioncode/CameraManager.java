/*
 * Keeps one shared android.hardware.Camera for the scanner. init stores a context, and openDriver
 * then opens the back camera on a surface, configures it and records the screen and preview sizes.
 * The preview and request methods act only while the camera is open and previewing.
 * requestPreviewFrame and requestAutoFocus arm the two reused callback objects so that one frame
 * or one focus result is posted to the caller's Handler, and stopPreview disarms them. The framing
 * rect comes from the screen size and is mapped into preview coordinates to crop frames.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.brinevik.nmg.mbank.android.R;

import java.io.IOException;
import java.util.List;

/**
 * 相机管理：打开和关闭相机、预览、取帧、对焦、闪光灯和取景框
 */
public final class CameraManager {

	private static CameraManager instance;

	private Context context;
	private Camera camera;
	private Point screenResolution;
	/**
	 * Preview size as the driver reports it, before the 90-degree display turn;
	 * getFramingRectInPreview treats y as the portrait width and x as the portrait height.
	 */
	private Point cameraResolution;
	private Rect framingRect;
	private Rect framingRectInPreview;
	/**
	 * True between startPreview and stopPreview, so repeated start or stop calls do nothing, and
	 * frame and focus requests are ignored while it is false.
	 */
	private boolean previewing;
	private final PreviewCallback previewCallback = new PreviewCallback();
	private final AutoFocusHandler autoFocusCallback = new AutoFocusHandler();

	private CameraManager() {
	}

	/**
	 * Never null: ViewfinderView asks for the framing rect before the camera is open.
	 */
	public static CameraManager getInstance() {
		if (instance == null) {
			instance = new CameraManager();
		}
		return instance;
	}

	public void init(Context context) {
		// Only the application context is kept, so the singleton holds no Activity; openDriver
		// reads display metrics from it, so init must run first.
		this.context = context.getApplicationContext();
	}

	/**
	 * Opens the back camera on the surface, in portrait (the preview turned 90 degrees), with auto
	 * focus where the camera has it.
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera != null) {
			return;
		}
		Camera theCamera = Camera.open();
		if (theCamera == null) {
			throw new IOException("no back camera");
		}
		camera = theCamera;
		// If any setup step throws, the finally block releases the camera and nulls the field, so
		// the exception reaches the caller with nothing held and a later openDriver can try again.
		boolean configured = false;
		try {
			camera.setPreviewDisplay(holder);
			Camera.Parameters parameters = camera.getParameters();
			List<String> focusModes = parameters.getSupportedFocusModes();
			if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			}
			camera.setParameters(parameters);
			camera.setDisplayOrientation(90);
			Camera.Size size = camera.getParameters().getPreviewSize();
			cameraResolution = new Point(size.width, size.height);
			configured = true;
		} finally {
			if (!configured) {
				theCamera.release();
				camera = null;
			}
		}
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
		framingRect = null;
		framingRectInPreview = null;
	}

	public void closeDriver() {
		if (camera != null) {
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			// The one-shot callback is removed and the stored handlers are cleared, so a frame
			// delivered after stopping finds no handler in PreviewCallback and posts nothing.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewCallback.setHandler(null, 0, null);
			autoFocusCallback.setHandlerAndWhat(null, 0);
			previewing = false;
		}
	}

	/**
	 * The next preview frame arrives on handler as R.id.decode (arg1 width, arg2 height, obj data).
	 */
	public void requestPreviewFrame(Handler handler) {
		if (camera != null && previewing) {
			previewCallback.setHandler(handler, R.id.decode, cameraResolution);
			camera.setOneShotPreviewCallback(previewCallback);
		}
	}

	/**
	 * R.id.auto_focus arrives on handler once the focus pass ends.
	 */
	public void requestAutoFocus(Handler handler) {
		if (camera != null && previewing) {
			autoFocusCallback.setHandlerAndWhat(handler, R.id.auto_focus);
			camera.autoFocus(autoFocusCallback);
		}
	}

	/**
	 * 取景框：屏幕中间的正方形，边长为屏幕短边的3/4；相机未打开时为null
	 */
	public Rect getFramingRect() {
		if (framingRect == null) {
			if (screenResolution == null) {
				return null;
			}
			// For a 1080x1920 screen: side = 1080*3/4 = 810, left = (1080-810)/2 = 135, top =
			// (1920-810)/2 = 555, giving (135, 555, 945, 1365).
			int side = Math.min(screenResolution.x, screenResolution.y) * 3 / 4;
			int left = (screenResolution.x - side) / 2;
			int top = (screenResolution.y - side) / 2;
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect;
	}

	/**
	 * The framing rect in the coordinates of a preview frame turned to portrait, whose width is the
	 * camera's height and whose height is the camera's width.
	 */
	private Rect getFramingRectInPreview() {
		if (framingRectInPreview == null) {
			Rect rect = new Rect(getFramingRect());
			// Each edge is scaled by multiplying first: with the rect above and a 1280x720
			// preview, left = 135*720/1080 = 90, right = 630, top = 555*1280/1920 = 370, bottom =
			// 910. Needs an opened camera, since both sizes come from openDriver.
			rect.left = rect.left * cameraResolution.y / screenResolution.x;
			rect.right = rect.right * cameraResolution.y / screenResolution.x;
			rect.top = rect.top * cameraResolution.x / screenResolution.y;
			rect.bottom = rect.bottom * cameraResolution.x / screenResolution.y;
			framingRectInPreview = rect;
		}
		return framingRectInPreview;
	}

	/**
	 * 打开或关闭闪光灯；相机未打开或不支持时返回false
	 */
	public boolean setTorch(boolean on) {
		if (camera == null) {
			return false;
		}
		Camera.Parameters parameters = camera.getParameters();
		List<String> flashModes = parameters.getSupportedFlashModes();
		if (flashModes == null) {
			return false;
		}
		// When on, torch mode is preferred over plain flash-on; when off, the off mode is picked,
		// and the check below still requires it to be supported.
		String mode = null;
		if (!on) {
			mode = Camera.Parameters.FLASH_MODE_OFF;
		} else if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
			mode = Camera.Parameters.FLASH_MODE_TORCH;
		} else if (flashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
			mode = Camera.Parameters.FLASH_MODE_ON;
		}
		if (mode == null || !flashModes.contains(mode)) {
			return false;
		}
		parameters.setFlashMode(mode);
		camera.setParameters(parameters);
		return true;
	}

	/**
	 * The framing rect's part of a frame already turned to portrait (width x height).
	 */
	public CroppedLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		Rect rect = getFramingRectInPreview();
		// PlanarYUVLuminanceSource rejects a crop that does not fit inside width x height, so the
		// frame passed in must be at least as large as the portrait preview.
		return new CroppedLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height());
	}
}
