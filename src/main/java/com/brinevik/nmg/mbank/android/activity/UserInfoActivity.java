/*
 * Shows the logged-in user's profile screen: initData fills the text views from AppState and the
 * stored login JSON and loads the saved avatar. Tapping the avatar opens PhotoPicker's source
 * dialog, and its results come back through onActivityResult, which crops, rotates by EXIF, rounds
 * and shows the picture. That method also records the picture's path in the imgSharedPreferences
 * file, which the next avatar tap and image load read. Other taps open the main, bank information
 * or calendar screens and finish this one. initData uses views found in initView, so initView must
 * run first.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevik.android.activity.BaseActivity;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.calendar.CalendarActivity;
import com.brinevik.nmg.mbank.android.activity.calendar.CalendarItem;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.model.ProductIntroBean;
import com.brinevik.nmg.mbank.config.AppConfig;
import com.brinevik.nmg.mbank.webview.BitmapUtils;
import com.brinevik.nmg.mbank.webview.ImageUtils;
import com.brinevik.nmg.mbank.webview.PhotoPicker;
import com.brinevik.ui.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * function :我的信息
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
	private Button goMbankButton;
	private ImageView loginedImageView;
	private TextView  loginedNameView, lastLoginTimeView, reserveMsgView, deviceCountView, noticeCountView, calendarCountView;
	

	private AppState session;
	/**
	 * Avatar file that onActivityResult decodes after every activity result.
	 */
	private Uri imageUri = Uri.parse("file:///sdcard/Pictures/userimage.jpg");
	private SharedPreferences imagePrefs;
	private List<ProductIntroBean> notices;
	private List<CalendarItem> calendarReminders;
	private UserInfoAdapter reminderAdapter;
	


	private Handler handler = new UserInfoHandler(this);

	/**
	 * 根据Uri加载个人图片
	 * @param uri
	 * @return
	 */
	private Bitmap loadBitmap(Uri uri) {
		// 实例化图片
		Bitmap bitmap = null;
		// decodeUri's FileNotFoundException is swallowed, so a missing file returns null and
		// callers must cope with a null bitmap.
		try {
			bitmap = ImageUtils.decodeUri(this, uri);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 存储个人照片名称
	 * @param imageName
	 */
	private void saveImageName(String imageName) {
		SharedPreferences.Editor editor = imagePrefs.edit();
		editor.putString("imageName", imageName);
		editor.commit();
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.userinfo;
	}

	@Override
	protected final void initView() {
		session = AppState.getInstance();
		goMbankButton = (Button) findViewById(R.id.btnGoMbank);
		loginedImageView = (ImageView) findViewById(R.id.logined_img_iv);
		loginedNameView = (TextView) findViewById(R.id.logined_name_tv);
		lastLoginTimeView = (TextView) findViewById(R.id.last_login_time);
		deviceCountView = (TextView) findViewById(R.id.device_count);
		reserveMsgView = (TextView) findViewById(R.id.reserve_msg);
		noticeCountView = (TextView) findViewById(R.id.notice_count);
		calendarCountView = (TextView) findViewById(R.id.calendar_count);
		
		goMbankButton.setOnClickListener(this);
		loginedImageView.setOnClickListener(this);
		
	}

	@Override
	protected final void initListener() {

	}

	@Override
	protected final void initData() {
		imagePrefs = getApplicationContext().getSharedPreferences(
				"imgSharedPreferences", MODE_PRIVATE);
		// API level 11 and above loads the avatar via loadUserImage, older levels via
		// loadSavedImage; both fill loginedImageView.
		if (Build.VERSION.SDK_INT >= 11) {	//根据版本加载图片
			ImageUtils.loadUserImage(activity, imagePrefs, loginedImageView);
		} else {
			ImageUtils.loadSavedImage(imagePrefs, loginedImageView);
		}
		String json = AppConfig.loginResult;
		// If loginResult isn't valid JSON or lacks STATUS, the JSONException skips everything
		// below, so no texts or count listeners are set.
		try {
			JSONObject jsonObjectValue;
			jsonObjectValue = new JSONObject(json);
			// STATUS "0" only shows MSG; the fields below are filled either way.
			if (jsonObjectValue.getString("STATUS").equals("0")) {
				ToastUtil.show(activity, jsonObjectValue.getString("MSG"));
			}
			AppState s = AppState.getInstance();
			String lastLoginTimeString = null;
			// The last-login view shows user name and nickname joined by a space, and the greeting
			// below uses the token.
			lastLoginTimeString = s.getUserName() + " "
					+ s.getNickName();
			
			loginedNameView.setText(s.getToken() + "，您好");
			lastLoginTimeView.setText(lastLoginTimeString);
			reserveMsgView.setText(s.getCardNo());
			deviceCountView.setText(s.getUserType());
			notices = s.getMenuItems();
			calendarReminders = s.getCalendarItems();
			// Listeners are attached before the reminder check because setOnClickListener makes a
			// view clickable; setClickable(false) must come after it to take effect.
			noticeCountView.setOnClickListener(this);
			calendarCountView.setOnClickListener(this);
			// With reminders, an adapter is built and the text changes; with none, the calendar
			// count stays unclickable.
			if (calendarReminders.size() > 0) {
				reminderAdapter = new UserInfoAdapter(
						activity, calendarReminders);
				calendarCountView.setText("您有新的提醒");
			} else {
				calendarCountView.setClickable(false);
			}
			
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		File file = new File(Environment.getExternalStorageDirectory(),
				"Pictures");
		if (!file.exists()) {
			file.mkdir();
		}
		String pathName = Environment.getExternalStorageDirectory()
				+ "/Pictures/userimage.jpg";
		// The image is decoded before resultCode is checked; case 3 reuses this bitmap, while case
		// 1 decodes the file again.
		Bitmap bitmap = loadBitmap(imageUri);

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Request 0 only starts cropping via PhotoPicker; nothing is shown or saved for it.
			case 0:
				PhotoPicker.startCrop(activity);
				break;
			case 1: {
				if (imageUri != null) {
					if (TextUtils.isEmpty(pathName)) {
						handler.sendEmptyMessage(2);
						return;
					}

					Bitmap b = loadBitmap(imageUri);
					// Rotates by the EXIF orientation read from the file path, then crops to a
					// circle before setting it as the avatar background.
					b = BitmapUtils.rotateBitmap(BitmapUtils.getExifRotation(pathName), b);
					b = ImageUtils.toCircle(b);
					bitmap = b;
					BitmapDrawable drawable = new BitmapDrawable(bitmap);
					loginedImageView.setBackgroundDrawable(drawable);
				}
				// Saving the path makes the next avatar tap pass false to the source dialog, as
				// long as the file also exists.
				saveImageName(pathName);
				break;
			}
			case 3: {
				if (imageUri != null) {
					if (TextUtils.isEmpty(pathName)) {
						handler.sendEmptyMessage(2);
						return;
					}

					Bitmap b = BitmapUtils.rotateBitmap(BitmapUtils.getExifRotation(pathName), bitmap);
					b = ImageUtils.toCircle(b);
					bitmap = b;
					BitmapDrawable drawable = new BitmapDrawable(
							bitmap);
					loginedImageView.setBackgroundDrawable(drawable);
				}
				saveImageName(pathName);
				break;
			}
			default:
				break;
			}
			if (bitmap != null) {
				bitmap.isRecycled();
			}
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnGoMbank:
			// An empty pay URL skips MainActivity, but this screen finishes in both cases.
			if (!TextUtils.isEmpty(session.getPayUrl())) {
				Intent intent = new Intent(this, MainActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("URL", session.getPayUrl());
				intent.putExtras(bundle);
				startActivity(intent);
			}
			finish();
			break;
		case R.id.logined_img_iv:
			// The first dialog argument is true when no path is saved or the file is gone.
			String pathname = imagePrefs.getString("imageName", null);
			File file = new File(Environment.getExternalStorageDirectory(), "/Pictures/userimage.jpg");
			if (TextUtils.isEmpty(pathname) || ! file.exists()) {
				PhotoPicker.showImageSourceDialog(activity, true, false);
			} else {
				PhotoPicker.showImageSourceDialog(activity, false, false);
			}
			break;
		case R.id.notice_count: {
			Intent intent = new Intent(activity, BankInformationActivity.class);
			activity.startActivity(intent);
			finish();
		}
		break;
		case R.id.calendar_count: {
			Intent intent = new Intent(activity,
					CalendarActivity.class);
			activity.startActivity(intent);
			finish();
		}
		break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back or Home clears the pay URL, finishes the screen and consumes the key; other keys
		// get default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			session.setPayUrl("");
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 在onResume中检查是否需要显示过期提示
	 * 
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Shows the notice each time the screen resumes while the pending URL equals this marker;
		// since it is not cancelable, back can't close it, leaving only the confirm button with
		// DismissDialogListener.
		if (AppState.getInstance().getPendingUrl().equals("AAAA")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("温馨提示")
					.setMessage(R.string.OVERDUE_PROMPT_msg)
					.setPositiveButton("确定", new DismissDialogListener(this));
			builder.setCancelable(false);
			builder.create().show();
		}
	}
	

}
