/*
 * Bridges a WebView page to native Android screens, dialogs and session handling; the page calls
 * the @JavascriptInterface methods, which run on a WebView background thread, so each UI change is
 * posted through runOnUiThread or webView.post. Page-to-native arguments arrive as JSON strings or
 * short codes, and native-to-page results go back by loading "javascript:" URLs built from
 * function names the page supplied. Login state lives in the AppState and MyApplication
 * singletons; methods that need a login send the user to LoginActivity and leave a marker in the
 * pay URL or rUrl. act, webView and wait_panel are only set by the longer constructors, so most
 * methods need one of those.
 */
package com.brinevik.nmg.mbank.android.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brinevik.android.fragment.activity.YTFragmentActivity;
import com.brinevik.mbank.util.security.RsaUtil;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.LoginActivity;
import com.brinevik.nmg.mbank.android.activity.financialmanagement.MBooksActivity;
import com.brinevik.nmg.mbank.android.activity.financialmanagement.MBooksDetail;
import com.brinevik.nmg.mbank.android.activity.twodimentioncode.ActElectricMoneyCreateActivity;
import com.brinevik.nmg.mbank.android.activity.twodimentioncode.CaptureActivity;
import com.brinevik.nmg.mbank.android.activity.twodimentioncode.EditorTwoCodeActivity;
import com.brinevik.nmg.mbank.android.activity.twodimentioncode.ElectricMoneyCreateActivity;
import com.brinevik.nmg.mbank.android.application.MyApplication;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.ui.dialog.OperatorDialog;
import com.brinevik.nmg.mbank.android.ui.dialog.OperatorItem;
import com.brinevik.nmg.mbank.config.AppConfig;
import com.brinevik.nmg.mbank.config.AppConstants;
import com.brinevik.ui.DialogFactory;
import com.brinevik.ui.ViewFormatter;

import java.math.BigInteger;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativePlugin20160802 {
	private String tag = "NativePlugin";
	/**
	 * Captured once from the AppState singleton; initClient looks the singleton up again into a
	 * local of the same name.
	 */
	private AppState infoVo = AppState.getInstance();
	/**
	 * Only set through setTopBarSetListener; while it is null, updateTitleInfo parses its JSON but
	 * changes nothing.
	 */
	TopBarSetListener topBarSetListener;
	Activity activity;
	YTFragmentActivity act;
	WebView webView;
	/**
	 * Created on the first showWaitPanel() and then reused; hideWaitPanel hides it rather than
	 * dismissing it.
	 */
	ProgressDialog dialog;
	RelativeLayout wait_panel;
	/**
	 * Reused across alertinfo calls, so button settings from an earlier call stay unless that call
	 * overwrites them.
	 */
	AlertDialog.Builder builder;
	AlertDialog.Builder builder2;

	/**
	 * When true, the single-button "backHome()" path in alertinfo opens the camera before popping
	 * the fragment.
	 */
	boolean isNeedOpenCamera = false;
	/**
	 * Holds the URL from generatedTwoDimentionCode2, or a callback prefixed with "##" by toLogin
	 * or "@@" by toLogin2; this class writes it but never reads it.
	 */
	public String rUrl = "";
	protected SharedPreferences saveMenuVoUrl;

	/**
	 * Sets only activity, so methods that touch act, webView or wait_panel need one of the other
	 * constructors.
	 */
	public NativePlugin20160802(Activity activity) {
		this.activity = activity;
	}

	public NativePlugin20160802(YTFragmentActivity act, Activity activity,
			WebView webView, RelativeLayout wait_panel) {
		// A null act leaves the field null instead of overwriting it; with a null act, every
		// method that uses act cannot run.
		if (act != null) {
			this.act = act;
		}
		this.webView = webView;
		this.activity = activity;
		this.wait_panel = wait_panel;
	}

	public NativePlugin20160802(YTFragmentActivity act, Activity activity,
			WebView webView, RelativeLayout wait_panel,
			boolean isNeedOpenCamera) {
		if (act != null) {
			this.act = act;
		}
		this.webView = webView;
		this.activity = activity;
		this.wait_panel = wait_panel;
		this.isNeedOpenCamera = isNeedOpenCamera;
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds this object, and every
	 * message pops the back stack whatever its content.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 当消息发生时立即将当前的fragment返回栈取消掉
			destoryMyself();
		}
	};

	/**
	 * 显示toast
	 * 
	 * @param msg
	 */
	@JavascriptInterface
	public void showToastTips(final String msg) {
		// Toasts must be shown from the UI thread, while bridge calls arrive on the WebView's own
		// thread.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * 加载页 转圈
	 */
	@JavascriptInterface
	public void showWaitPanel() {
		if (dialog == null) {
			dialog = DialogFactory.createProgressDialog(activity,
					activity.getString(R.string.progress_load_msg));
		}

		// Only show() is posted to the UI thread; these setters run on the calling thread.
		dialog.setCancelable(false);
		dialog.setIcon(R.drawable.icon);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dialog.show();
			}
		});

	}

	/**
	 * 隐藏加载面板和加载转圈
	 */
	@JavascriptInterface
	public void hideWaitPanel() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Hides both indicators: the in-page panel used by showWaitPanel(String) and the
				// progress dialog used by showWaitPanel().
				wait_panel.setVisibility(RelativeLayout.GONE);
				if (dialog != null) {
					dialog.hide();
				}
			}
		});
	}

	/**
	 * msg is ignored; unlike the no-argument version it shows the in-page panel, not the progress
	 * dialog.
	 */
	@JavascriptInterface
	public void showWaitPanel(String msg) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (wait_panel.getVisibility() == RelativeLayout.GONE) {
					wait_panel.setVisibility(RelativeLayout.VISIBLE);
				}
			}
		});
	}

	/**
	 * 隐藏加载转圈和加载面板
	 */
	@JavascriptInterface
	public void hideWaitPanel(String msg) {
		hideWaitPanel();
	}

	/**
	 * Empty bodies: the page can call these and nothing happens.
	 */
	@JavascriptInterface
	public void showDatePicker(String msg) {
	}

	@JavascriptInterface
	public void showMoneyPicker(String msg) {
	}

	@JavascriptInterface
	public void showPwdPicker(String msg) {
	}

	@JavascriptInterface
	public void initPageTitle(String msg) {
	}

	@JavascriptInterface
	public void updateTitleInfo(final String jsonStairs) {
		try {
			// Expected shape:
			// {"title":"A","leftButton":{"exist":true,"name":"Back","func":"f()"}}; title is
			// required, the button objects are optional, but inside a button all three keys are
			// required.
			JSONObject json = new JSONObject(jsonStairs);
			final String title = json.getString("title");
			final JSONObject leftButton = json.optJSONObject("leftButton");
			final JSONObject rightButton = json.optJSONObject("rightButton");
			if (topBarSetListener != null) {
				// The title is posted before the buttons are read, so a button missing "name" or
				// "func" still updates the title and then ends in the catch.
				act.runOnUiThread(new Runnable() {
					public void run() {
						topBarSetListener.initPageTitle(title);
					}
				});
				// 左按钮
				if (leftButton != null) {
					final boolean exist = leftButton.getBoolean("exist");
					final String name = leftButton.getString("name");
					final String func = leftButton.getString("func");
					act.runOnUiThread(new Runnable() {
						public void run() {
							if (exist) {
								topBarSetListener.setLeftButton(name, true,
										func);
							} else {
								// exist false hides the button, passing an empty name and null
								// function.
								topBarSetListener.setLeftButton("", false, null);
							}

						}
					});
				}
				// 右按钮
				if (rightButton != null) {
					final boolean exist = rightButton.getBoolean("exist");
					final String name = rightButton.getString("name");
					final String func = rightButton.getString("func");
					// Uses activity here but act for the title and left button, so both must be
					// non-null.
					activity.runOnUiThread(new Runnable() {
						public void run() {
							if (exist) {
								topBarSetListener.setRightButton(name, true,
										func);
							} else {
								topBarSetListener
										.setRightButton("", false, null);
							}

						}
					});
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@JavascriptInterface
	public void encryptTransData(String msg) {

	}

	@JavascriptInterface
	public void initClient(String callback) {
		// "1" opens the scanner, "2" opens it in pay mode after a login check, "3" and any other
		// value do nothing.
		if (callback.equals("1")) {
			Intent intent = new Intent(activity, CaptureActivity.class);
			activity.startActivity(intent);
		} else if (callback.equals("2")) {
			AppState infoVo = AppState.getInstance();
			if (!infoVo.isLoggedIn()) {
				// Records "initClient" as the pay URL before sending a logged-out user to login.
				infoVo.setPayUrl("initClient");
				Intent it = new Intent(activity, LoginActivity.class);
				activity.startActivity(it);

			} else {
				Intent intent = new Intent(activity, CaptureActivity.class);
				intent.putExtra("twoCodePay", true);
				activity.startActivity(intent);
			}
		} else if (callback.equals("3")) {

		}
	}

	@JavascriptInterface
	public void mymonth() {
		// Both mymonth and ssj start their screens from act, not activity.
		Intent intent = new Intent(act, MBooksDetail.class);
		act.startActivity(intent);
	}

	@JavascriptInterface
	public void ssj() {
		Intent intent = new Intent(act, MBooksActivity.class);
		act.startActivity(intent);
	}

	@JavascriptInterface
	public void toOutWeb(String outwebUrl) {
		Intent intent = new Intent();
		// ACTION_VIEW hands the parsed URL to whichever installed app handles it, such as a
		// browser.
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(outwebUrl));
		activity.startActivity(intent);
	}

	/**
	 * 生成二维码
	 * 
	 * @param jsonStringObj
	 */
	@JavascriptInterface
	public void generatedTwoDimentionCode(String jsonStringObj) {

		// A logged-out user gets an empty pay URL and the login screen; the JSON is not parsed at
		// all.
		if (!infoVo.isLoggedIn()) {
			infoVo.setPayUrl("");
			Intent it = new Intent(this.activity, LoginActivity.class);
			this.activity.startActivity(it);
			return;
		}

		try {
			// All four keys are required; one missing throws, the catch logs it and no screen is
			// shown.
			JSONObject json = new JSONObject(jsonStringObj);
			String money = json.getString("MONEY");
			String MD5_str = json.getString("MD5");
			String status = json.getString("STATUS");
			String title = json.getString("TITLE");

			Bundle bundle = new Bundle();
			bundle.putString("money", money);
			bundle.putString("MD5_str", MD5_str);
			bundle.putString("status", status);
			bundle.putString("title", title);

			ElectricMoneyCreateActivity electricCreate = new ElectricMoneyCreateActivity();
			electricCreate.setArguments(bundle);
			act.changeFragment(electricCreate, true);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * 生成二维码2
	 * 
	 * @param jsonStringObj
	 */
	@JavascriptInterface
	public void generatedTwoDimentionCode2(String jsonStringObj) {

		if (!infoVo.isLoggedIn()) {
			infoVo.setPayUrl("");
			Intent it = new Intent(activity, LoginActivity.class);
			activity.startActivity(it);
			return;
		}

		try {
			JSONObject json = new JSONObject(jsonStringObj);
			String money = json.getString("MONEY");
			String MD5_str = json.getString("MD5");
			String status = json.getString("STATUS");
			String title = json.getString("TITLE");
			// "URL" is read last, so if it is missing rUrl keeps its old value and no activity
			// starts; the title travels under "TITLE" here but "title" in the fragment version.
			rUrl = json.getString("URL");
			Intent intent = new Intent(act, ActElectricMoneyCreateActivity.class);
			intent.putExtra("money", money);
			intent.putExtra("MD5_str", MD5_str);
			intent.putExtra("status", status);
			intent.putExtra("TITLE", title);
			act.startActivity(intent);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

	}

	@JavascriptInterface
	public void gotoHomePage() {
	}

	/**
	 * session超时时弹出提示
	 */
	@JavascriptInterface
	public void sessionTimeOut() {
		// 设置为true超时只弹出对话框一次
		if (!AppConstants.sessionTimeoutShown) {
			// The static flag is set before the dialog is built and this class never clears it, so
			// only the first timeout shows a dialog.
			AppConstants.sessionTimeoutShown = true;
			builder2 = new AlertDialog.Builder(activity);
			builder2.setTitle("提示");
			builder2.setMessage("当前用户会话超时，请重新登录!");
			// 退到登陆界面
			builder2.setNegativeButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							{
								// 断开与服务器连接
								CookieSyncManager.createInstance(activity);
								CookieManager cookieManager = CookieManager.getInstance();
								cookieManager.removeAllCookie();
								cookieManager.removeSessionCookie();
								// Repeats clearSession() inline, then also clears the RSA modulus
								// read by getEncryption and restores the pay URL saved in
								// preferences.
								AppState.getInstance().clearSession();

								// 清空登录信息
								MyApplication app = MyApplication.getInstance();
								app.setLogin(false);

								AppConfig.publicKeyModulus = "";
								saveMenuVoUrl = activity
										.getApplicationContext()
										.getSharedPreferences(
												"mNumSharedPreferences",
												Activity.MODE_PRIVATE);
								// With no "menuVoUrl" saved, the pay URL becomes null.
								String payUrl = saveMenuVoUrl.getString(
										"menuVoUrl", null);
								AppState.getInstance().setPayUrl(payUrl);

								// 销毁自己
								destoryMyself();
								Intent intent = new Intent(activity,
										LoginActivity.class);
								activity.startActivity(intent);
							}
						}
					});

			builder2.create();
			// Applies to the dialog built by show() below, so the back key cannot close it and the
			// user must press the button.
			builder2.setCancelable(false);

			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					builder2.show();
				}
			});

		}

	}

	@JavascriptInterface
	public void sessionTimeOut(String msg) {
	}

	/**
	 * Pops the top entry of act's fragment back stack; inside CaptureActivity it also restores the
	 * normal top bar.
	 */
	public void destoryMyself() {
		act.getSupportFragmentManager().popBackStack();
		if (activity instanceof CaptureActivity) {
			((CaptureActivity) activity).showNormalTopBar();
		}
	}

	/**
	 * 弹出对话框
	 * 
	 * @param json
	 */
	@JavascriptInterface
	public void alertinfo(String json) {

		try {
			// Keys read: title, msg, two_btn and ok_text; two-button mode also needs cancel_text
			// and cancel_func, and ok_func is optional in both modes.
			final JSONObject object = new JSONObject(json);
			if (builder == null) {
				builder = new AlertDialog.Builder(activity);
			}
			builder.setTitle(object.getString("title"));
			builder.setMessage(object.getString("msg"));

			if (object.getBoolean("two_btn")) {

				// In two-button mode the cancel action sits in the positive slot and the ok action
				// in the negative slot.
				builder.setPositiveButton(object.getString("cancel_text"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// 销毁dialog
								dialog.dismiss();
								try {
									// "backHome()" is a sentinel that pops the fragment instead of
									// running script.
									if (object.getString("cancel_func").equals(
											"backHome()")) {// 跳转到首页
															// 相当于按了返回键
										destoryMyself();
									} else {
										// Any other text runs as script, e.g. cancel_func
										// "reload()" loads "javascript:reload()".
										webView.loadUrl("javascript:"
												+ object.getString(
														"cancel_func")
														.toString());
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}).setNegativeButton(object.getString("ok_text"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// 销毁dialog
								dialog.dismiss();
								try {
									// Without ok_func the button only closes the dialog.
									if (object.has("ok_func")) {
										String ok_func = object.getString(
												"ok_func").toString();// 调用js函数
										webView.loadUrl("javascript:"
												+ ok_func);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
			} else {
				// The negative button is cleared with null below because the reused builder may
				// still hold one from an earlier two-button call.
				builder.setPositiveButton(object.getString("ok_text"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
								try {
									if (object.has("ok_func")) {
										if (object.getString("ok_func").equals(
												"backHome()")) {// 跳转到首页 相当于按了返回键
											// Opens the camera first, then pops the fragment.
											if (isNeedOpenCamera){
												act.openCamera();
											}
											destoryMyself();

										} else {
											webView.loadUrl("javascript:"
													+ object.getString(
															"ok_func")
															.toString());
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}).setNegativeButton(null, null);
			}

			builder.create();
			builder.setCancelable(false);

			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					builder.show();
				}
			});

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * 前端加密
	 * 
	 * @param json
	 */
	@JavascriptInterface
	public void getEncryption(final String json) {
		// Posted to the WebView's thread because loadUrl on a WebView must be called from the UI
		// thread.
		webView.post(new Runnable() {
			@Override
			public void run() {

				String pwd = null;// 密码的data
				String callback = null;// 加密之后向前台返回的函数名
				try {
					JSONObject object = new JSONObject(json);
					pwd = object.getString("pwd").toString();
					callback = object.getString("callback").toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The password is hex-encoded, then RSA-encrypted with AppConfig.publicKeyModulus
				// and exponent 65537, which toString(16) turns into "10001".
				String reData = ViewFormatter.toHexString(pwd);
				String exponent = new BigInteger("65537").toString(16);
				RSAPublicKey rsaPublicKey = (RSAPublicKey) RsaUtil.createPublicKey(
						AppConfig.publicKeyModulus, exponent);
				String returnValue = RsaUtil.encryptWithKey(rsaPublicKey,
						reData);
				returnValue = returnValue.toUpperCase();
				// The upper-cased result is passed as one single-quoted argument, e.g. callback
				// "done" gives "javascript:done('ABC1...')".
				webView.loadUrl("javascript:" + callback + "('" + returnValue
						+ "')");
			}
		});

	}

	@JavascriptInterface
	public void toLogin(String callback) {
		// 没登录 需要登录完成后向网关传送标识来做相应的页面跳转
		if (!infoVo.isLoggedIn()) {
			// "##" marks a callback to run after login; toLogin2 uses "@@" instead.
			rUrl = "##" + callback;
			Intent it = new Intent(activity, LoginActivity.class);
			activity.startActivity(it);

		} else {// 已经登录 直接调用前端下发的函数，进行页面跳转
			// callback is loaded as given with no "javascript:" prefix added, so the page must
			// pass a complete URL.
			webView.loadUrl(callback);// 直接调用
		}
	}

	// 清除会话后跳转登录页
	@JavascriptInterface
	public void toLogin2(String callback) {
		// Ends the session first, so even a logged-in user is sent to the login screen.
		clearSession();
		rUrl = "@@" + callback;
		AppState.getInstance().setPayUrl("");
		Intent it = new Intent(activity, LoginActivity.class);
		activity.startActivity(it);
	}

	// 调用清除session
	@JavascriptInterface
	public void clearSession() {
		// Creates the cookie sync manager for this context before the cookie manager is used.
		CookieSyncManager.createInstance(activity);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
		cookieManager.removeSessionCookie();
		AppState.getInstance().clearSession();
		MyApplication app = MyApplication.getInstance();
		app.setLogin(false);
	}

	@JavascriptInterface
	public void toTwoCodeEditorActivity(String jsonStringObj) {

		if (!infoVo.isLoggedIn()) {// 没有登录
			infoVo.setPayUrl("");
			Intent it = new Intent(this.activity, LoginActivity.class);
			this.activity.startActivity(it);
			return;
		}

		// If parsing stops partway, the remaining values stay null and the fragment is still shown
		// with them.
		String CUST_NO = null;
		String ACCT_NAME = null;
		String ACCT_NO = null;

		try {
			JSONObject json = new JSONObject(jsonStringObj);
			CUST_NO = json.getString("CUST_NO");
			ACCT_NAME = json.getString("ACCT_NAME");
			ACCT_NO = json.getString("ACCT_NO");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		EditorTwoCodeActivity etc = new EditorTwoCodeActivity(activity);
		Bundle bundle = new Bundle();
		bundle.putString("CUST_NO", CUST_NO);
		bundle.putString("ACCT_NAME", ACCT_NAME);
		bundle.putString("ACCT_NO", ACCT_NO);
		etc.setArguments(bundle);
		act.prepareFragmentChange();
		act.changeFragment(etc, true);

	}

	/**
	 * 弹出操作按钮
	 * 
	 * @param buttonJsonStairs
	 */
	@JavascriptInterface
	public void showPopupWindow(String buttonJsonStairs) {
		try {
			final List<OperatorItem> list = new ArrayList<OperatorItem>();
			// Expects an array such as [{"name":"Share","func":"share()"}]; an item missing either
			// key aborts the loop before any dialog appears.
			JSONArray json = new JSONArray(buttonJsonStairs);
			for (int i = 0; i < json.length(); i++) {
				JSONObject item = json.getJSONObject(i);
				String name = item.getString("name");
				String func = item.getString("func");
				OperatorItem operatorItem = new OperatorItem(name, func);
				list.add(operatorItem);
			}

			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					OperatorDialog dialog = new OperatorDialog(activity, list,
							new OperatorDialog.OperatorListener() {

								@Override
								public void onSelectOperator(OperatorItem item) {
									// The chosen item's code is run as script in the page.
									webView.loadUrl("javascript:"
											+ item.getCode());
								}

								@Override
								public void onCancel() {
								}
							});
					dialog.show();
				}
			});

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@JavascriptInterface
	public void callNum(String phoneNumber) {
		// Hyphens are removed, e.g. "0471-1234567" becomes "04711234567"; ACTION_DIAL opens the
		// dialer with the number without placing the call.
		String tel = phoneNumber.replace("-", "");
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
		activity.startActivity(intent);
	}

	public void setTopBarSetListener(TopBarSetListener topBarSetListener) {
		this.topBarSetListener = topBarSetListener;
	}

	public Object getClass(Object javaScriptObj) {
		return null;
	}
}
