/*
 * Handles the image-source choice from PhotoPicker's dialog by item index. Index 0 starts the
 * camera writing to the take-image file. Index 1 opens an image picker with 1:1, 400x400 crop
 * extras writing to the avatar file. Index 2 resets the avatar view to the default drawable and
 * clears the shared image preferences.
 */
package com.brinevik.nmg.mbank.webview;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.brinevik.nmg.mbank.android.R;

import java.io.File;

final class PhotoSourceListener implements android.content.DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0: {
			// 拍照
			// 用于保存调用相机拍照后所生成的文件
			Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The full-size photo goes to takeImagePath under external storage, the file
			// PhotoPicker.startCrop uses as its crop input.
			Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), PhotoPicker.takeImagePath));
			takePhotoIntent.putExtra("return-data", false);
			takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			takePhotoIntent.putExtra("pictureName", PhotoPicker.takeImagePath);
			activity.startActivityForResult(takePhotoIntent, 0);
			break;
		}
		case 1: {
			// 从相册中选择
			Uri tempUri = Uri.parse("file:///sdcard/Pictures/userimage.jpg");
			Intent intent;
			// API 19 and up use ACTION_PICK and older versions ACTION_GET_CONTENT. Both then get
			// the same type and crop extras.
			if (Build.VERSION.SDK_INT >= 19) {
				intent = new Intent(Intent.ACTION_PICK, null);
			} else {
				intent = new Intent(Intent.ACTION_GET_CONTENT, null);
			}
			Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), PhotoPicker.userImagePath));
			// 设置文件类型
			intent.setType("image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			// 设定裁剪图片的宽高
			intent.putExtra("outputX", 400);
			intent.putExtra("outputY", 400);
			intent.putExtra("scale", true);
			intent.putExtra("return-data", false);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			intent.putExtra("pictureName", PhotoPicker.userImagePath);
			// 调用相册
			activity.startActivityForResult(intent, 1);
			break;
		}
		case 2: {
			// 删除头像
			if (loggedIn) {
				// loggedIn is PhotoPicker's fromLogin argument. True resets login_userimg_ib and
				// false resets logined_img_iv, both to login_10.
				ImageView takePhoto = (ImageView) activity.findViewById(R.id.login_userimg_ib);
				takePhoto.setBackgroundResource(R.drawable.login_10);
			} else {
				ImageView imgView1 = (ImageView) activity.findViewById(R.id.logined_img_iv);
				imgView1.setBackgroundResource(R.drawable.login_10);
			}
			// Removes imageName together with every other key in imgSharedPreferences, using the
			// instance set by showImageSourceDialog.
			SharedPreferences.Editor editor = PhotoPicker.imagePrefs.edit();
			editor.clear();
			editor.commit();
			break;
		}
		default:
			break;
		}
	}

	PhotoSourceListener(Activity activity, boolean isLoggedIn) {
		loggedIn = isLoggedIn;
		this.activity = activity;
	}

	private final Activity activity;

	private final boolean loggedIn;

}
