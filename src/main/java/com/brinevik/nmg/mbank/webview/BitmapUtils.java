/*
 * Bitmap helpers for the web-view screens. They read a photo's EXIF rotation and apply it,
 * snapshot a View into a Bitmap, and insert a Bitmap into the device image gallery.
 * saveImageToGallery inserts through MediaStore, triggers a media rescan and reports the outcome
 * with a toast. The toasts go through showOnMainThread, so saving can run on a worker thread.
 */
package com.brinevik.nmg.mbank.webview;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.brinevik.ui.ToastUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class BitmapUtils {
	// 格式化图片文件名
	static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_hhmmss");

	/**
	 * 获取图像被拍照时的角度
	 */

	public static int getExifRotation(String imgPath) {
		// Only the three rotate orientations map to degrees. Flipped, transposed, normal or
		// undefined tags give 0, and so does a file that cannot be read.
		try {
			ExifInterface exifInterface = new ExifInterface(imgPath);
			int result = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
			int rotation = 0;
			switch (result) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotation = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotation = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotation = 270;
				break;
			default:
				rotation = 0;
			}
			return rotation;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Returns bmp itself when rotation is 0. Otherwise returns a new filtered bitmap and leaves
	 * bmp as it was. At 90 or 270 degrees width and height swap, so 400x300 becomes 300x400.
	 */
	public static Bitmap rotateBitmap(int rotation, Bitmap bmp) {
		if (rotation != 0) {
			Bitmap bmpTemp;
			Matrix matrix = new Matrix();
			matrix.setRotate(rotation);
			System.out.println("angle2=" + rotation);
			bmpTemp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
			return bmpTemp;
		}
		return bmp;
	}

	/**
	 * Turns on and builds the drawing cache, then copies it into an independent Bitmap before
	 * releasing the cache.
	 */
	public static Bitmap captureView(View view) {
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap cacheBmp = view.getDrawingCache();
		// The copy must happen before the recycle below, or the returned bitmap would point at
		// released pixels.
		Bitmap bitmap = Bitmap.createBitmap(cacheBmp);

		if (cacheBmp != null && !cacheBmp.isRecycled()) {
			cacheBmp.recycle();
		}
		view.destroyDrawingCache();
		return bitmap;
	}

	/**
	 * 根据Uri获取图片的绝对路径
	 */
	private static String getImagePath(Uri uri, Context context) {

		String[] projection = { MediaStore.MediaColumns.DATA };
		Cursor cursor = null;
		String path = null;
		try {
			// Queries only the DATA column. A null cursor, an empty cursor or a missing column
			// throws, and the catch turns that into a null return. The finally block closes the
			// cursor in every case.
			cursor = context.getContentResolver().query(uri, projection, null, null, null);
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);

			cursor.moveToFirst();

			path = cursor.getString(column_index);
		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return path;
	}

	/**
	 * 在主线程显示提示：保存在工作线程进行，提示交给主线程的Looper
	 */
	private static void showOnMainThread(final Context context, final String message) {
		// A Handler on the main Looper runs the toast on the UI thread, whichever thread called
		// this method.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ToastUtil.showShort(context, message);
			}
		});
	}

	/**
	 * 保存图片到图库
	 * 
	 * @param image
	 *            待保存图片
	 * @param context
	 *            上下文
	 */
	public static void saveImageToGallery(Context context, Bitmap image) {
		ContentResolver resolver = context.getContentResolver();
		String filename = "IMG_" + dateFormat.format(new Date()) + ".png";
		String url = "";
		// With no external storage directory, only a toast asking for a storage card is shown and
		// nothing is saved.
		if (Environment.getExternalStorageDirectory() == null) {
			showOnMainThread(context, "请插入外部存储卡");
		} else {
			// insertImage returns the content URI string of the new entry, or null on failure,
			// which selects the failure toast below.
			url = MediaStore.Images.Media.insertImage(resolver, image, filename, "");
			// Resolved only after a successful insert. It can still be null when the URI does not
			// map to a file.
			String path = url != null ? getImagePath(Uri.parse(url), context) : null;
			if (url != null) {
				// API 18及以下发送ACTION_MEDIA_MOUNTED广播,更高版本使用MediaScannerConnection扫描
				if (Integer.valueOf(Build.VERSION.SDK) <= 18) {
					context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
				} else {
					String pathDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
					String filePath = pathDir + "/" + filename;
					MediaScannerConnection.scanFile(context, new String[] { path }, null, null);
				}

				// Success is reported once the insert returned a URI; scanFile does its work
				// asynchronously.
				showOnMainThread(context, "保存至相册成功");
			} else {
				showOnMainThread(context, "保存至相册失败,请您检查存储卡！");
			}
		}
	}
}
