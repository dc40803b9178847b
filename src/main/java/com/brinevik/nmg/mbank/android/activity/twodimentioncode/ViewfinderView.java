package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.brinevik.nmg.mbank.android.R;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the laser scanner
 * animation and result points.
 */
public class ViewfinderView extends View {
	/**
	 * 画笔对象的引用
	 */
	public Paint paint;

	// This constructor is used when the class is built from an XML resource.
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		paint = new Paint();
		Resources resources = getResources();
		maskColor = resources.getColor(R.color.viewfinder_mask);
		resultColor = resources.getColor(R.color.result_view);
		frameColor = resources.getColor(R.color.viewfinder_frame);
		laserColor = resources.getColor(R.color.viewfinder_laser);
		resultPointColor = resources.getColor(R.color.possible_result_points);
		scannerAlphaIndex = 0;
		// The initial capacity is 5, and the set grows as points are added.
		possibleResultPoints = new HashSet<ResultPoint>(5);
	}

	@Override
	public void onDraw(Canvas canvas) {

		// Nothing is drawn until CameraManager supplies a framing rect.
		Rect frame = CameraManager.getInstance().getFramingRect();
		if (frame == null) {
			return;
		}
		int width = canvas.getWidth();
		int height = canvas.getHeight();

		// Draw the exterior (i.e. outside the framing rect) darkened
		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		// Four bands cover everything outside the frame. Right and bottom use +1 because those
		// frame edges count as inside.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);

		if (resultBitmap != null) {
			// Draw the opaque result bitmap over the scanning rectangle
			paint.setAlpha(OPAQUE);
			canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
		} else {

			// 取景框边框
			paint.setColor(frameColor);
			// The border is 2 px thick on each side.
			canvas.drawRect(frame.left, frame.top, frame.right + 1, frame.top + 2, paint);
			canvas.drawRect(frame.left, frame.top + 2, frame.left + 2, frame.bottom - 1, paint);
			canvas.drawRect(frame.right - 1, frame.top, frame.right + 1, frame.bottom - 1, paint);
			canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1, frame.bottom + 1, paint);

			// Draw a "laser scanner" line through the middle to show decoding is active
			paint.setColor(laserColor);
			paint.setAlpha(SCANNER_ALPHA[scannerAlphaIndex]);
			// Alpha cycles through the 8 SCANNER_ALPHA steps, so with ANIMATION_DELAY at 100 ms
			// one pulse lasts 0.8 s.
			scannerAlphaIndex = (scannerAlphaIndex + 1) % SCANNER_ALPHA.length;
			int middle = frame.height() / 2 + frame.top;
			// The laser is 3 px tall, from middle-1 to middle+2.
			canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, paint);

			Collection<ResultPoint> currentLast;
			synchronized (this) {
				Collection<ResultPoint> currentPossible = possibleResultPoints;
				currentLast = lastPossibleResultPoints;
				if (currentPossible.isEmpty()) {
					lastPossibleResultPoints = null;
				} else {
					// A fresh set collects new points while this batch is drawn. On the next frame
					// this batch is redrawn faded as the last set, then dropped.
					possibleResultPoints = new HashSet<ResultPoint>(5);
					lastPossibleResultPoints = currentPossible;
					paint.setAlpha(OPAQUE);
					paint.setColor(resultPointColor);
					for (ResultPoint point : currentPossible) {
						canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
					}
				}
			}
			if (currentLast != null) {
				// OPAQUE / 2 is 127 by integer division.
				paint.setAlpha(OPAQUE / 2);
				paint.setColor(resultPointColor);
				for (ResultPoint point : currentLast) {
					canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
				}
			}
			// Request another update at the animation interval, but only
			// repaint the laser line,
			// not the entire viewfinder mask.
			postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);

		}
	}

	public final void drawViewfinder() {
		// Clearing resultBitmap brings back the mask and laser animation on the next draw.
		resultBitmap = null;
		invalidate();
	}

	public final synchronized void addPossibleResultPoint(ResultPoint point) {
		possibleResultPoints.add(point);
	}

	private static final long ANIMATION_DELAY = 100L;
	private static final int OPAQUE = 0xFF;

	/**
	 * The view is partially transparent outside the framing rect.
	 */
	public int maskColor;

	/**
	 * Background color when result is available.
	 */
	public int resultColor;

	/**
	 * Color of viewfinder's border.
	 */
	public int frameColor;

	/**
	 * Color of viewfinder's laser (scanner) line.
	 */
	public int laserColor;

	/**
	 * Color of possible result points.
	 */
	public int resultPointColor;

	/**
	 * Image result to display after successful scan.
	 */
	public Bitmap resultBitmap;

	/**
	 * Animation increment counter.
	 */
	public int scannerAlphaIndex;

	/**
	 * List of possible result points.
	 */
	public Collection<ResultPoint> possibleResultPoints;

	/**
	 * Set of points most recently decoded.
	 */
	public Collection<ResultPoint> lastPossibleResultPoints;
	public static final int[] SCANNER_ALPHA = { 0, 64, 128, 192, OPAQUE, 192, 128, 64 };
}
