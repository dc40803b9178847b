/*
 * Runs the login screen of a mobile banking app. On start it shows a remembered phone number in
 * masked form and requests an RSA public key. A login tap checks the phone and password, encrypts
 * the password with AppConfig.publicKey and posts login.do; handleLoginResponse then fills
 * AppState and opens the binding, password-change or user-info screen. A captcha row is shown
 * after a failed reply, and avatar images come back through onActivityResult with their path kept
 * in SharedPreferences. The full remembered number lives in phonePrefs under "phoneNum" and in
 * savedPhone, and one progress dialog is reused, shown and hidden through runOnUiThread.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.android.fragment.activity.YTFragmentActivity;
import com.brinevik.mbank.util.security.RsaUtil;
import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.calendar.CalendarItem;
import com.brinevik.nmg.mbank.android.application.MyApplication;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.fragment.fragment.WebViewFragment;
import com.brinevik.nmg.mbank.android.model.ProductIntroBean;
import com.brinevik.nmg.mbank.android.model.ResponseBean;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.config2.UrlConfig;
import com.brinevik.nmg.mbank.config.AppConfig;
import com.brinevik.nmg.mbank.webview.BitmapUtils;
import com.brinevik.nmg.mbank.webview.ImageUtils;
import com.brinevik.nmg.mbank.webview.PhotoPicker;
import com.brinevik.ui.DeviceUtils;
import com.brinevik.ui.DialogFactory;
import com.brinevik.ui.NumberParser;
import com.brinevik.ui.ViewFormatter;
import com.brinevik.ui.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigInteger;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.impl.client.AbstractHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends YTFragmentActivity implements
		android.view.View.OnClickListener {
	private TitleBar titleBar;
	private EditText usernameInput;
	/**
	 * Package-visible views and state are read directly by the static handleLoginResponse and by
	 * the helper listener and handler classes that receive this activity.
	 */
	EditText passwordInput;
	EditText checkCodeInput;
	/**
	 * Set to this activity in onCreate and used wherever a Context or YTFragmentActivity is
	 * needed, including from static code.
	 */
	YTFragmentActivity activity;
	ImageView checkCodeImage;
	Button loginButton;
	Button rememberButton;
	private ImageView userImage;
	private String tag = "LoginActivity";
	ProgressDialog progressDialog;
	private SharedPreferences imagePrefs;
	private SharedPreferences phonePrefs;
	private LinearLayout loginLayout;
	LinearLayout checkCodeLayout;
	private TextView registerText;
	/**
	 * refreshCheckCode fetches a new captcha image only while this equals 1; it starts at 1.
	 */
	int checkCodeState = 1;
	/**
	 * Full stored number, or "" when none was remembered; the login and save paths use it to turn
	 * the masked text in usernameInput back into the real number.
	 */
	private String savedPhone;
	private WebViewFragment webViewFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// FLAG_SECURE, which blocks screenshots, is added only when Build.MODEL does not contain
		// "MI".
		if(!android.os.Build.MODEL.contains("MI")){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);//禁止截屏
		}
		setContentView(R.layout.login_activity);
		activity = this;
		imagePrefs = getApplicationContext().getSharedPreferences("imgSharedPreferences", MODE_PRIVATE);
		phonePrefs = getApplicationContext().getSharedPreferences("mNumSharedPreferences", MODE_PRIVATE);
		usernameInput = (EditText) findViewById(R.id.etUsername);
		passwordInput = (EditText) findViewById(R.id.etPassword);
		checkCodeInput = (EditText) findViewById(R.id.etCheckCode);
		checkCodeImage = (ImageView) findViewById(R.id.ivCheckCode);
		userImage = (ImageView) findViewById(R.id.login_userimg_ib);
		userImage.setOnClickListener(this);
		loginButton = (Button) findViewById(R.id.btnLogin);
		rememberButton = (Button) findViewById(R.id.btnRemember);
		loginLayout = (LinearLayout) findViewById(R.id.llayoutLogin);
		checkCodeLayout = (LinearLayout) findViewById(R.id.llCheckCode);
		registerText = (TextView)findViewById(R.id.tvZhuCe);
		registerText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		passwordInput.setOnClickListener(this);
		registerText.setOnClickListener(this);
		checkCodeImage.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		// The remember button works as a checkbox through its selected state, which
		// savePhoneNumber and clearPhoneNumber read.
		rememberButton.setOnClickListener(new CheckboxToggleListener(this));
		loginLayout.setOnTouchListener(new LoginHideKeyboardTouchListener(this));

        View topBar = this.findViewById(R.id.topBar);
        titleBar = new TitleBar(activity, topBar);
        titleBar.setTitle("登录");
		titleBar.showLeftImage(new LoginClearClickListener(this));
		// Starts the public key fetch at once, with the progress dialog showing, so a key is
		// usually in AppConfig before the first login tap.
		requestPublicKey();
		
		// Resets the current user and empties the shared HTTP client's cookie store, so no session
		// cookie from an earlier login goes out with the new request.
		MyApplication.getInstance().currentUser = "";
		// 清空之前的Cookies
		((AbstractHttpClient) ApiClient.client.getHttpClient())
				.getCookieStore().clear();
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			ImageUtils.loadUserImage(activity, imagePrefs,userImage);
		} else {
			ImageUtils.loadSavedImage(imagePrefs, userImage);
		}
		savedPhone = phonePrefs.getString("phoneNum", "");
		if (TextUtils.isEmpty(savedPhone)) {
			rememberButton.setSelected(false);
			usernameInput.setText("");
		} else {
			rememberButton.setSelected(true);
			// Masks the middle four digits and keeps the first three and last four, e.g.
			// "13812345678" becomes "138****5678"; the stored number must be at least 11
			// characters long.
			String phoneNum = savedPhone.substring(0, 3) + "****"
					+ savedPhone.substring(7, 11);
			usernameInput.setText(phoneNum);
		}
	}

	/**
	 * 处理登录返回结果
	 */
	static void handleLoginResponse(LoginActivity loginActivity, String result) {
		// A STATUS other than "1" ends the attempt: the server MSG is shown, the captcha row is
		// made visible and a fresh captcha is loaded. Each getString below throws JSONException
		// when its key is missing, which skips every later step.
		AppState appState = AppState.getInstance();
		try {
			JSONObject jsonObj = new JSONObject(result);
			if (!jsonObj.getString("STATUS").equals("1")) {
				ToastUtil.showToast(loginActivity.activity, jsonObj.getString("MSG"));
				loginActivity.dismissProgressDialog();
				loginActivity.loginButton.setClickable(true);
				loginActivity.checkCodeLayout.setVisibility(View.VISIBLE);
				loginActivity.refreshCheckCode();
				return;
			}
			appState.setToken(jsonObj.getString("CUST_NAME"));
			appState.setUserName(jsonObj.getString("LAST_LOGIN_DATE"));
			appState.setNickName(jsonObj.getString("LAST_LOGIN_TIME"));
			appState.setCustSex(jsonObj.getString("CUST_SEX"));
			appState.setCardNo(jsonObj.getString("CUST_RESERVE"));
			appState.setUserType(jsonObj.getString("DEVICE_COUNT"));
			appState.setPhoneNumber(jsonObj.getString("MOBILE"));
			appState.setAccount(jsonObj.getString("CUST_NO"));
			appState.setLanguage(jsonObj.getString("login_pwd_reset"));
			appState.setLastUrl(jsonObj.getString("CUST_TRS_FLG"));
			appState.setPendingUrl(jsonObj.getString("OVERDUE_PROMPT"));
			List<ProductIntroBean> adList = new ArrayList<>();
			// ADLIST and CALENDARLIST hold JSON array text, which is parsed again; AppState lists
			// are replaced only when the key is present.
			if (jsonObj.has("ADLIST")) {
				JSONArray array = new JSONArray(jsonObj.getString("ADLIST"));
				for (int index = 0; index < array.length(); index++) {
					ProductIntroBean adInfo = new ProductIntroBean();
					JSONObject item = array.getJSONObject(index);
					adInfo.setMessageId(item.getString("MSG_ID"));
					adInfo.setTitle(item.getString("MSG_TITLE"));
					adInfo.setDetail(item.getString("MSG_INFO"));
					adInfo.setDate(item.getString("PUB_DATE"));
					adList.add(adInfo);
				}
				appState.setMenuItems(adList);
			}
			List<CalendarItem> calendarList = new ArrayList<>();
			if (jsonObj.has("CALENDARLIST")) {
				JSONArray array = new JSONArray(jsonObj.getString("CALENDARLIST"));
				for (int index = 0; index < array.length(); index++) {
					CalendarItem calendarItem = new CalendarItem();
					JSONObject item = array.getJSONObject(index);
					calendarItem.setId(item.getString("CALEN_TIME"));
					calendarItem.setHint(item.getString("CALEN_CONTENT"));
					calendarItem.setValue(item.getString("CALEN_TYPE"));
					calendarList.add(calendarItem);
				}
				appState.setCalendarItems(calendarList);
			}
			// The raw reply is kept in AppConfig.loginResult before branching, so the binding and
			// password-change screens can read it.
			AppConfig.loginResult = result;
			// 设备需要绑定
			if (jsonObj.has("device_sign") && jsonObj.getString("device_sign").equals("1")) {
				Intent intent = new Intent();
				intent.setClass(loginActivity.activity, BindingActivity.class);
				loginActivity.loginButton.setClickable(true);
				loginActivity.activity.startActivity(intent);
				loginActivity.savePhoneNumber();
				loginActivity.dismissProgressDialog();
				loginActivity.finish();
				return;
			}
			// 登录密码需要重置
			if (jsonObj.has("login_pwd_reset") && jsonObj.getString("login_pwd_reset").equals("1")) {
				Intent intent = new Intent();
				intent.setClass(loginActivity.activity, ChangeWordActivity.class);
				loginActivity.loginButton.setClickable(true);
				loginActivity.activity.startActivity(intent);
				loginActivity.savePhoneNumber();
				loginActivity.dismissProgressDialog();
				loginActivity.finish();
				return;
			}
			// The logged-in flag is set in both MyApplication and AppState, and the check after
			// the catch reads the MyApplication one.
			MyApplication.getInstance().setLoggedIn(true);
			appState.setLoggedIn(true);
			loginActivity.savePhoneNumber();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Also reached after a JSONException; if MyApplication does not report a login, the user
		// gets an error toast and stays on this screen.
		if (MyApplication.getInstance().isLoggedIn()) {
			loginActivity.startActivity(new Intent(loginActivity, UserInfoActivity.class));
			loginActivity.dismissProgressDialog();
			loginActivity.loginButton.setClickable(true);
			loginActivity.finish();
		} else {
			loginActivity.dismissProgressDialog();
			loginActivity.loginButton.setClickable(true);
			ToastUtil.showToast(loginActivity.activity, "登录错误!");
		}
	}

	final void showTimeoutDialog() {
		new AlertDialog.Builder(this).setTitle("提示")
				.setMessage("登录超时，请重新登录！")
				.setPositiveButton("确定", new ClearFieldsDialogListener(this))
				.create().show();
	}

	/**
	 * Clears the typed code because any code the user entered belongs to the previous image.
	 */
	final void refreshCheckCode() {
		checkCodeInput.setText("");
		if (checkCodeState == 1) {
			new Thread(new LoginCheckCodeTask(this)).start();
		}
	}

	/**
	 * 请求公钥
	 */
	private void requestPublicKey() {
		// 显示进度条
		this.showProgressDialog();
		// The editor for pubkeySharedPreferences is handed to PubKeyCallback together with this
		// activity; the reply is handled there.
		SharedPreferences preferences = this.activity
				.getApplicationContext().getSharedPreferences(
						"pubkeySharedPreferences", MODE_PRIVATE);
		Editor prefsEditor = preferences.edit();

		String url = UrlConfig.getUrl("pubKey");
		JSONObject data = new JSONObject();
		try {
			// The key request sends the constant "1" as LOGIN_ID, not the user's phone number.
			data.put("LOGIN_ID", "1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ApiClient.postJson(url, data.toString(), new PubKeyCallback(this,
				ResponseBean.class, prefsEditor));
	}

	private Uri userImageUri = Uri.parse("file:///sdcard/Pictures/userimage.jpg");
	private Uri takeImageUri = Uri.parse("file:///sdcard/Pictures/takeimage.jpg");
	/**
	 * 这个函数是所有回调数据都需要进行处理的函数 startActivityForResult(intent, 1); 写了这个就会有回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Makes sure the external Pictures folder exists before the image paths below are used.
		File sdcardTempFile = new File(Environment.getExternalStorageDirectory(), "Pictures");
		if (!sdcardTempFile.exists()) {
			sdcardTempFile.mkdir();
		}
		String tempFilePath = Environment.getExternalStorageDirectory()+"/Pictures/userimage.jpg";
		// Decoded before resultCode is checked; loadBitmap returns null when the file is missing.
		Bitmap userImg = loadBitmap(userImageUri);
		//获取照片成功
		if (resultCode == RESULT_OK) {
			
			// Code 0 starts the crop. Codes 1 and 3 turn the image from userImageUri by the EXIF
			// rotation of the temp file, circle-crop the result, show it, and save the path.
			switch (requestCode) {
				case 0:
					PhotoPicker.startCrop(activity);
					break;
				case 1:
					if(userImageUri!=null){
						if (TextUtils.isEmpty(tempFilePath)) {
							messageHandler.sendEmptyMessage(2);
							return;
						}
						Bitmap newBm = ImageUtils.toCircle(BitmapUtils.rotateBitmap(BitmapUtils.getExifRotation(tempFilePath), userImg));
						BitmapDrawable bt = new BitmapDrawable(newBm);
						userImage.setBackgroundDrawable(bt);
						
					}
					saveImageName(tempFilePath);
					break;
				case 3:
					if(userImageUri!=null){
						if (TextUtils.isEmpty(tempFilePath)) {
							messageHandler.sendEmptyMessage(2);
							return;
						}
						Bitmap newBm = ImageUtils.toCircle(BitmapUtils.rotateBitmap(BitmapUtils.getExifRotation(tempFilePath), userImg));
						BitmapDrawable bt = new BitmapDrawable(newBm);
						userImage.setBackgroundDrawable(bt);

					}
					saveImageName(tempFilePath);
					break;

			}
			if(userImg!=null){
				userImg.isRecycled();
			}
		}
	}
	
	/**
	 * Stores the avatar path under "imageName"; the avatar click handler reads it to decide which
	 * options the source dialog offers.
	 */
	private void saveImageName(String tempFilePath) {
		Editor prefsEditor = imagePrefs.edit();
		prefsEditor.putString("imageName",tempFilePath);
		prefsEditor.commit();
	}

	private Bitmap loadBitmap(Uri uri) {

		Bitmap bmp = null;
		try {
			bmp = ImageUtils.decodeUri(this, uri);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bmp;
	}

	/**
	 * CameraErrorHandler receives message 2 from onActivityResult when no image path is available.
	 */
	private Handler messageHandler = new CameraErrorHandler(this);

	final Handler photoHandler = new CaptchaImageHandler(this);

	/**
	 * 显示进度条
	 */
	private void showProgressDialog() {
		// Built once and reused afterwards; showing goes through runOnUiThread so network
		// callbacks can call this method from any thread.
		if (progressDialog == null) {
			progressDialog = DialogFactory.createProgressDialog(
					activity, activity.getString(R.string.progress_load_msg));
		}
		progressDialog.setCancelable(false);
		progressDialog.setIcon(R.drawable.icon);
        activity.runOnUiThread(new ShowProgressRunnable(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivCheckCode:
			refreshCheckCode();
			break;
		case R.id.btnLogin:
			// Disabling the button blocks a second submission. Every exit below that does not send
			// the request re-enables it, and handleLoginResponse re-enables it after a reply.
			loginButton.setClickable(false);
			String mobileNo = usernameInput.getText().toString();
			if (mobileNo.equals("")) {
				loginButton.setClickable(true);
				ToastUtil.showToast(activity, "请输入手机号!");
				return;
			} else {
				// If the field still shows the masked saved number, e.g. "138****5678", the real
				// number from savedPhone is used instead.
				if(!savedPhone.equals("")){
					String subPhone = savedPhone.substring(0, 3)+"****"+savedPhone.substring(7, 11);
						if (mobileNo.equals(subPhone)) {
						mobileNo = savedPhone;
					}
				}
				// Requires 11 digits with a non-zero first digit.
				if (!mobileNo.matches("[1-9][0-9]{10}")) {
					loginButton.setClickable(true);
					ToastUtil.showToast(activity, "请输入正确的手机号!");
					return;
				}
			}
			String password = passwordInput.getText().toString();
			String verifyCode = checkCodeInput.getText().toString();
			// Password rules apply in order: length 6 to 12, not letters only, letters and digits
			// only. "abcdef" fails the second rule, "abc12!" fails the third and "abc123" passes;
			// the length check already rules out the lower bound of 5 in both patterns.
			if (password.length() < 6 || password.length() > 12) {
				loginButton.setClickable(true);
				ToastUtil.showToast(activity, "密码必须在6--12位之间!");
				return;
			}
			
			if (password.matches("[a-zA-Z]{5,12}")) {
				loginButton.setClickable(true);
				ToastUtil.showToast(activity, "密码不可以是全字母!");
				return;
			}
			if (!password.matches("[0-9a-zA-Z]{5,12}")) {
				loginButton.setClickable(true);
				ToastUtil.showToast(activity, "密码含有非法字符!");
				return;
			}
			if(checkCodeLayout.getVisibility()==View.VISIBLE && NumberParser.isBlank(verifyCode)){
				loginButton.setClickable(true);
				ToastUtil.showToast(activity, "请输入验证码!");
				return;
			}
			// 登录请求
			try {
				JSONObject jsonObj = new JSONObject();
				jsonObj.put("LOGIN_ID", mobileNo);
				// An empty key starts a new key request, but the key built below still reads the
				// current AppConfig.publicKey.
				if(AppConfig.publicKey.equals("")){
					requestPublicKey();
				}
				// The password is turned to a hex string, encrypted with a key built from
				// AppConfig.publicKey and exponent 65537 (passed as hex "10001"), and sent in
				// upper case.
				String hexPassword = ViewFormatter.toHexString(password);
				RSAPublicKey k = (RSAPublicKey) RsaUtil.createPublicKey(AppConfig.publicKey, new BigInteger("65537").toString(16));
				if (k != null) {
					String psw = RsaUtil.encryptWithKey(k, hexPassword);
					jsonObj.put("LOGIN_PASS", psw.toUpperCase());
					// IMAGE_CODE carries the typed code only while the captcha row is visible,
					// which happens after a failed login; otherwise a fixed literal is sent.
					if(checkCodeLayout.getVisibility() == View.VISIBLE){
						jsonObj.put("IMAGE_CODE", verifyCode);
					}else{
						jsonObj.put("IMAGE_CODE", "examplebank");
					}
					jsonObj.put("CLIENT_IMEI", DeviceUtils.getImei(activity));
					jsonObj.put("OS", "android");
					new Build();
					jsonObj.put("DEVICE_REAL_TYPE", Build.MODEL);
					// 显示进度条
					this.showProgressDialog();
					String data = jsonObj.toString();
					ApiClient.postEncrypted(getApplication(), "login.do", data,
							new LoginCallback(this, AppState.class));
					
				} else {
					loginButton.setClickable(true);
					ToastUtil.showToast(activity, "登录超时！");
				}
			} catch (Exception e) {
				e.printStackTrace();
				dismissProgressDialog();
				loginButton.setClickable(true);
				showTimeoutDialog();
			}
			break;
		case R.id.login_userimg_ib:
			YTFragmentActivity ytFragmentActivity = activity;
			String imageName = imagePrefs.getString("imageName",null);
			File file = new File(Environment.getExternalStorageDirectory(), "/Pictures/userimage.jpg");
			// The second argument is true when no avatar path is stored or the default avatar file
			// is missing on external storage.
			PhotoPicker.showImageSourceDialog(ytFragmentActivity,TextUtils.isEmpty(imageName) || !file.exists(), true);
			break;
		case R.id.tvZhuCe:
			// Loads the registration page from ApiClient.baseUrl in a WebViewFragment placed in
			// R.id.flLogin.
			webViewFragment = new WebViewFragment(activity,false);
			Bundle bundle = new Bundle();
			bundle.putString("URL",ApiClient.baseUrl+"page/sign/buffetSign.html");
			webViewFragment.setArguments(bundle);
			this.replaceFragment(R.id.flLogin, webViewFragment,true);
			break;
		}
	}

	/**
	 * Called only after a successful server reply. A checked remember button stores the number,
	 * and a masked field text (characters 3 to 10 starting with "****") stores savedPhone in place
	 * of the masked text; an unchecked one stores "".
	 */
	final void savePhoneNumber() {
		Editor prefsEditor = phonePrefs.edit();
		if (rememberButton.isSelected()) {
			rememberButton.setSelected(true);
			String phoneNum = usernameInput.getText().toString();
			phoneNum = phoneNum.substring(3, 11).startsWith("****")?savedPhone:phoneNum;
			prefsEditor.putString("phoneNum", phoneNum);
			prefsEditor.commit();
		} else {
			rememberButton.setSelected(false);
			prefsEditor.putString("phoneNum", "");
			prefsEditor.commit();
		}
	}
	
	/**
	 * Wipes the stored number only when remember is unchecked; it leaves a remembered number
	 * untouched.
	 */
	public final void clearPhoneNumber() {
		Editor prefsEditor = phonePrefs.edit();
		if (!rememberButton.isSelected()) {
			prefsEditor.putString("phoneNum", "");
			prefsEditor.commit();
		}
	}
	/**
	 * 关闭进度条
	 */
	public final void dismissProgressDialog() {
		// Does nothing if the dialog was never created; hiding is posted through runOnUiThread for
		// callers on other threads.
		if (progressDialog != null) {
            activity.runOnUiThread(new HideProgressRunnable(this));
		}
	}

	/**
	 *按后退键触发函数
	 */
	@Override
	public void onBackPressed() {
		// An open fragment such as the registration page is popped first; only an empty back stack
		// leaves the screen and runs clearPhoneNumber.
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			getSupportFragmentManager().popBackStack();
		} else {
			clearPhoneNumber();
			super.onBackPressed();
		}

	}

	@Override
	protected void onDestroy() {
		// Dismissed here so the dialog window does not outlive the activity.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes BACK and HOME: it pops a fragment if there is one, otherwise it clears the pay
		// URL in AppState, runs clearPhoneNumber and finishes without calling onBackPressed.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			if (this.getSupportFragmentManager().getBackStackEntryCount() > 0) {
				this.getSupportFragmentManager().popBackStack();
			} else {
				AppState.getInstance().setPayUrl("");
				clearPhoneNumber();
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
