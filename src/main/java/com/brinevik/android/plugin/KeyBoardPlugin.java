/*
 * JavaScript bridge that lets a WebView page open native keyboards and receive what is typed.
 * There are two paths. showAllKeyBoard, showMoneyKeyBoard and showNumberKeyBoard build an in-page
 * KeyboardView, and this plugin, as its DigitUpdateListener, reports each change back through
 * updateDigitNumber. showCallNumFun and showdigitpad instead start a keyboard activity and pass it
 * a ConfirmListener that sends the confirmed text to the page. Every entry point moves its work
 * onto the UI thread with runOnUiThread, and the callback names and field id from the latest call
 * are kept in fields that later callbacks read.
 */
package com.brinevik.android.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.brinevik.config.GlobalSettings;
import com.brinevik.android.activity.keyboard.AccountKeyboardAct;
import com.brinevik.android.activity.keyboard.DigitKeyboardAct;
import com.brinevik.android.activity.keyboard.PlainNumKeyboardAct;
import com.brinevik.android.activity.keyboard.ConfirmListener;
import com.brinevik.android.view.keyboard.DigitUpdateListener;
import com.brinevik.android.view.keyboard.KeyboardView;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyBoardPlugin  implements DigitUpdateListener {
	Activity activity;
	private String tag = "KeyBoardPlugin";
	WebView webView;

	public KeyBoardPlugin(Activity act, WebView webView) {
		activity = act;
		this.webView = webView;
		}

	/**
	 * The in-page keyboard currently shown; each new request hides it before replacing it, so at
	 * most one is on screen.
	 */
	KeyboardView keyBoard;
	/**
	 * Field id and callback name from the latest in-page keyboard request, read later by
	 * updateDigitNumber.
	 */
	String input_id;
	String input_callback;

	public Object getClass(Object className) {
		return null;
	}

	@JavascriptInterface
	public void showAllKeyBoard(String data) {
		
		final String msg = data;
		// 所有键盘
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {

					// text, leng, id and callback are required; a missing key throws
					// JSONException, which is printed, and no new keyboard is shown.
					JSONObject jsonData = new JSONObject(msg);
					String text = (String) jsonData.get("text");
					int leng = jsonData.getInt("leng");
					input_id = (String) jsonData.get("id");
					String randomNumStr =null;
					if(jsonData.has("randomNum"))
						randomNumStr = (String) jsonData.get("randomNum");
					input_callback = (String) jsonData.get("callback");
					if (keyBoard != null) {
						keyBoard.hideKeyboard();
					}
					// The money and number variants differ from this one only in these constructor
					// arguments.
					keyBoard = new KeyboardView(activity, true, 1,
							KeyBoardPlugin.this, "0");
					// An absent or empty randomNum leaves the keyboard without an encryption key.
					if(randomNumStr!=null&&!randomNumStr.equals("")){
						keyBoard.setEncryptionKey(randomNumStr);
					}
					// inputBuffer is static, so the text seeded here is shared by whichever
					// KeyboardView is active.
					KeyboardView.inputBuffer = new StringBuffer(text);
					keyBoard.setTypedLength(leng);
					
					keyBoard.showKeyboard();

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * 普通数字，显示明文
	 * @param data
	 */
	final void showPlainNumKeyborad(final String data){
		// When reached from showCallNumFun this already runs on the UI thread, where runOnUiThread
		// executes the runnable at once.
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					JSONObject jsonObj = new JSONObject(data);
					Intent intent = new Intent(activity,
							PlainNumKeyboardAct.class);
					intent.putExtra("text", jsonObj.getString("text"));
					intent.putExtra("lengthLimit", jsonObj.getInt("length"));
					// The listener reads this field when confirm runs, so the callback name from
					// the latest plain, password or account request is the one used.
					callNumcallback = jsonObj.getString("callback");
					// Set on the activity class before it is started; confirm sends the text to
					// the page as callNumcallback('text').
					PlainNumKeyboardAct.setCallback(new ConfirmListener() {
					@Override
					public void confirm(String pwd) {
						webView.loadUrl("javascript:" + callNumcallback + "('"
								+ pwd + "')");
						}
					});	
							activity.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
					
				}
			}
		});
		
	}

	/**
	 * 密码键盘
	 * @param data
	 */
	final void showPwdNumKeyborad(final String data){
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					// Uses the same activity as the plain keyboard, but with isPwd set. The stored
					// "pubkey" preference, or null if none is saved, is placed in
					// GlobalSettings.extra before the activity starts.
					final SharedPreferences sp = activity.getApplicationContext().getSharedPreferences(
							"pubkeySharedPreferences", Context.MODE_PRIVATE);
					JSONObject jsonObj = new JSONObject(data);
					Intent intent = new Intent(activity,
							PlainNumKeyboardAct.class);
					intent.putExtra("text", jsonObj.getString("text"));
					intent.putExtra("lengthLimit", jsonObj.getInt("length"));
					intent.putExtra("isPwd", true);
					GlobalSettings.extra = sp.getString("pubkey", null);
					callNumcallback = jsonObj.getString("callback");
					PlainNumKeyboardAct.setCallback(new ConfirmListener() {
						@Override
						public void confirm(String pwd) {
							webView.loadUrl("javascript:" + callNumcallback + "('"
									+ pwd + "')");
						}
					});
					activity.startActivity(intent);
					
				} catch (Exception e) {
					e.printStackTrace();
					
				}
			}
		});
		
	}
	
	/**
	 * 键盘页面的回调函数
	 */
	String callNumcallback;
	/**
	 * 小数键盘的回调函数
	 */
	String callback;
	/**
	 * 账号键盘
	 */
	final void showAccountKeyboard(final String data){
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					JSONObject jsonObj = new JSONObject(data);
					Intent intent = new Intent(activity,
							AccountKeyboardAct.class);
					intent.putExtra("text", jsonObj.getString("text"));
					intent.putExtra("lengthLimit", jsonObj.getInt("length"));
					callNumcallback = jsonObj.getString("callback");
					AccountKeyboardAct.setCallback(new ConfirmListener() {
					@Override
					public void confirm(String pwd) {
						webView.loadUrl("javascript:" + callNumcallback + "('"
								+ pwd + "')");
						}
					});	
				activity.startActivity(intent);
				
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 键盘类型：
	 *         plainnum :普通数字键盘
	 * 		   account ：帐号键盘
	 * 		   password:密码键盘
	 * @param data
	 */
	@JavascriptInterface
	public void showCallNumFun(final String data){
		
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					JSONObject jsonObj = new JSONObject(data);
					// optString returns an empty string when keyboradType is missing, so an absent
					// or unrecognised type opens nothing, and a parse error is dropped without
					// logging. The chosen method parses data again.
					String keyboardType = jsonObj.optString("keyboradType");
				if(keyboardType!=null&&keyboardType.equals("plainnum")){
					//普通数字键盘
					showPlainNumKeyborad(data);
				}else if(keyboardType!=null&&keyboardType.equals("account")){
					//帐号键盘
					showAccountKeyboard(data);
					}else if(keyboardType!=null&&keyboardType.equals("password")){
						//密码键盘
						showPwdNumKeyborad(data);
					}
				} catch (JSONException e) {
					
				}
			}
		});
	}
	
	/**
	 * 显示金额键盘
	 */
	@JavascriptInterface
	public void showMoneyKeyBoard(final String data) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {

					JSONObject jsonData = new JSONObject(data);
					String text = (String) jsonData.get("text");
					int leng = jsonData.getInt("leng");
					input_id = (String) jsonData.get("id");
					String randomNumStr =null;
					if(jsonData.has("randomNum"))
						randomNumStr = (String) jsonData.get("randomNum");
					input_callback = (String) jsonData.get("callback");
					if (keyBoard != null) {
						keyBoard.hideKeyboard();
					}
					keyBoard = new KeyboardView(activity, false, 2,
							KeyBoardPlugin.this, "11");
					if(randomNumStr!=null&&!randomNumStr.equals("")){
						keyBoard.setEncryptionKey(randomNumStr);
					}
					KeyboardView.inputBuffer = new StringBuffer(text);
					keyBoard.setTypedLength(leng);
					keyBoard.showKeyboard();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	@JavascriptInterface
	public void showNumberKeyBoard(final String data) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {

					JSONObject jsonData = new JSONObject(data);
					String text = (String) jsonData.get("text");
					int leng = jsonData.getInt("leng");
					input_id = (String) jsonData.get("id");
					String randomNumStr =null;
					if(jsonData.has("randomNum"))
						randomNumStr = (String) jsonData.get("randomNum");
					input_callback = (String) jsonData.get("callback");
					if (keyBoard != null) {
						keyBoard.hideKeyboard();
					}
					keyBoard = new KeyboardView(activity, false, 2,
							KeyBoardPlugin.this, "9");
					if(randomNumStr!=null&&!randomNumStr.equals("")){
						keyBoard.setEncryptionKey(randomNumStr);
					}
					KeyboardView.inputBuffer = new StringBuffer(text);
					keyBoard.setTypedLength(leng);
					keyBoard.showKeyboard();

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	   @JavascriptInterface
	   public void showdigitpad(final String data){
		   activity.runOnUiThread(new Runnable() {
			   @Override
			   public void run() {
				     try {
				    	 final JSONObject jsonObj = new JSONObject(data);
				    // {"right":"2","text":"123.23","callback":"getNumberBack"}
                         int right = jsonObj.getInt("right");
                         String text = jsonObj.getString("text");
                         Intent intent = new Intent(activity,
									DigitKeyboardAct.class);
                        // right is passed as the "digit" extra and text as "number"; both are
                        // required, as is callback.
                        intent.putExtra("digit", right);
						intent.putExtra("number", text);
						callback = jsonObj.getString("callback");
						DigitKeyboardAct.setCallback(new ConfirmListener() {
							
							@Override
							public void confirm(String pwd) {
								webView.loadUrl("javascript:" + callback + "('"
										+ pwd + "')");
							}
						});
						activity.startActivity(intent);
				    	 
				     } catch (JSONException e) {
				    	 e.printStackTrace();
				    	 
				     }
			   }
		   });
	   }
	
	@Override
	public void updateDigitNumber(final StringBuffer notifiedBuffer, final int length,boolean isbackpress) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Posted to the UI thread because WebView must be called there; isbackpress is not
				// used. For example, callback cb, id amt and buffer 12 of length 2 give
				// javascript:cb('amt','12','2').
				webView.loadUrl("javascript:" + input_callback + "('"
						+ input_id + "','"+String.valueOf(notifiedBuffer) + "','" + length+"')");

			}
		});

	}

}
