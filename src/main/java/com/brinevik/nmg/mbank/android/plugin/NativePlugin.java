/*
 * Bridges a WebView page to native Android screens: each @JavascriptInterface method takes a JSON
 * or plain string from page script and either starts an activity, adds a fragment to the host
 * YTFragmentActivity, shows a dialog, toast or wait panel, or runs script back in the same WebView
 * through loadUrl("javascript:..."). Bridge calls arrive off the UI thread, so dialog, toast,
 * panel, title-bar and WebView work is posted with runOnUiThread or webView.post. Login state is
 * read from the AppState singleton; methods that need a logged-in user send the user to
 * LoginActivity first and leave a return marker in rUrl or the pay URL. The progress dialog, the
 * alert builder and the fragment back stack are shared across calls, and alert buttons can pop the
 * current fragment through destoryMyself.
 */
package com.brinevik.nmg.mbank.android.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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

public class NativePlugin {
    private String tag = "NativePlugin";
    /**
     * Opened in the session-timeout confirm handler to read the stored menuVoUrl; null until then.
     */
    protected SharedPreferences saveMenuVoUrl;
    /**
     * Progress dialog created lazily by showWaitPanel() and reused by later show and hide calls.
     */
    ProgressDialog dialog;
    WebView webView;
    RelativeLayout wait_panel;
    Activity activity;
    /**
     * Host that owns the fragment stack; only the four- and five-argument constructors can set it,
     * and every method that adds fragments, starts MBooks screens or pops the stack uses it.
     */
    YTFragmentActivity act;
    TopBarSetListener topBarSetListener;
    /**
     * Taken once from the AppState singleton at construction; the login checks read it.
     */
    private AppState infoVo = AppState.getInstance();
    /**
     * Built once by alertinfo and reconfigured on every later call, so each call must reset any
     * button it does not use.
     */
    AlertDialog.Builder builder;
    /**
     * Rebuilt each time sessionTimeOut raises its dialog.
     */
    AlertDialog.Builder builder2;
    /**
     * When true, a single-button alert whose ok_func is backHome() opens the host's camera before
     * popping the fragment.
     */
    boolean isNeedOpenCamera = false;
    /**
     * Return target set before leaving for login or a payment screen: "##" plus the URL from
     * toLogin, "@@" plus the URL from toLogin2, or the plain URL field from
     * generatedTwoDimentionCode2.
     */
    public String rUrl = "";

    /**
     * Sets only activity, so methods that touch webView, wait_panel or act need one of the other
     * constructors.
     */
    public NativePlugin(Activity activity) {
        this.activity = activity;
    }

    public NativePlugin(YTFragmentActivity act, Activity activity, WebView webView, RelativeLayout wait_panel) {
        if (act != null) {
            this.act = act;
        }
        this.webView = webView;
        this.activity = activity;
        this.wait_panel = wait_panel;
    }

    public NativePlugin(YTFragmentActivity act, Activity activity, WebView webView, RelativeLayout wait_panel,
            boolean isNeedOpenCamera) {
        if (act != null) {
            this.act = act;
        }
        this.webView = webView;
        this.activity = activity;
        this.wait_panel = wait_panel;
        this.isNeedOpenCamera = isNeedOpenCamera;
    }

    public void setTopBarSetListener(TopBarSetListener topBarSetListener) {
        this.topBarSetListener = topBarSetListener;
    }

    /**
     * Expects a JSON array such as [{"name":"Share","func":"share()"}]; every element needs both
     * keys, and one missing key throws before the dialog is built, so nothing is shown. Choosing
     * an item runs its getCode() result as script in the WebView; cancelling does nothing.
     */
    @JavascriptInterface
    public void showPopupWindow(String data) {
        try {
            final List<OperatorItem> list = new ArrayList<OperatorItem>();
            JSONArray json = new JSONArray(data);
            for (int i = 0; i < json.length(); i++) {
                JSONObject o = json.getJSONObject(i);
                String name = o.getString("name");
                String func = o.getString("func");
                OperatorItem oper = new OperatorItem(name, func);
                list.add(oper);
            }
            // The list is parsed on the bridge thread and only the dialog creation is moved to the
            // UI thread, where Android requires windows to be shown.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OperatorDialog operDialog = new OperatorDialog(activity, list, new OperatorDialog.OperatorListener() {
                        @Override
                        public void onSelectOperator(OperatorItem operator) {
                            webView.loadUrl("javascript:" + operator.getCode());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    operDialog.show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    ;

    /**
     * When logged out, the target is saved in rUrl with a "##" prefix and LoginActivity is
     * started; when logged in, the URL is loaded directly, posted to the WebView because its
     * methods must run on the UI thread.
     */
    @JavascriptInterface
    public void toLogin(final String url) {
        boolean logined = infoVo.isLoggedIn();
        if (!logined) {
            rUrl = "##" + url;
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(url);
                }
            });
        }
    }
    
    /**
     * Unlike toLogin, always logs out first through clearSession regardless of current state, then
     * tags the URL with "@@" and empties the pay URL before opening LoginActivity.
     */
    @JavascriptInterface
    public void toLogin2(String url) {
        clearSession();
        rUrl = "@@" + url;
        AppState.getInstance().setPayUrl("");
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @JavascriptInterface
    public void showDatePicker(String arg) {

    }

    ;

    @JavascriptInterface
    public void showPwdPicker(String arg) {

    }

    ;

    @JavascriptInterface
    public void showMoneyPicker(String arg) {

    }

    /**
     * Logged-out callers are sent to login with an empty pay URL and nothing else happens.
     * Otherwise CUST_NO, ACCT_NAME and ACCT_NO are read in that order; if one is missing, it and
     * the later ones stay null, yet the fragment is still built with them. clearFragments is
     * called on act before the editor is added, which the code-generating methods below do not do.
     */
    @JavascriptInterface
    public void toTwoCodeEditorActivity(String data) {
        boolean logined = infoVo.isLoggedIn();
        if (!logined) {
            infoVo.setPayUrl("");
            this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
            return;
        }
        String cust_no = null, acct_name = null;
        String acct_no = null;
        try {
            JSONObject json = new JSONObject(data);
            cust_no = json.getString("CUST_NO");
            acct_name = json.getString("ACCT_NAME");
            acct_no = json.getString("ACCT_NO");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EditorTwoCodeActivity f = new EditorTwoCodeActivity(activity);
        Bundle b = new Bundle();
        b.putString("CUST_NO", cust_no);
        b.putString("ACCT_NAME", acct_name);
        b.putString("ACCT_NO", acct_no);
        f.setArguments(b);
        act.clearFragments();
        act.addFragment(f, true);
    }

    /**
     * Starts MBooksDetail through act rather than activity, so it needs the host fragment
     * activity.
     */
    @JavascriptInterface
    public void mymonth() {
        Intent intent = new Intent();
        intent.setClass(act, MBooksDetail.class);
        act.startActivity(intent);
    }

    /**
     * Same as mymonth but opens MBooksActivity.
     */
    @JavascriptInterface
    public void ssj() {
        Intent intent = new Intent();
        intent.setClass(act, MBooksActivity.class);
        act.startActivity(intent);
    }

    /**
     * Strips every hyphen and opens the dialer pre-filled instead of placing the call, e.g.
     * "400-123-4567" becomes tel:4001234567.
     */
    @JavascriptInterface
    public void callNum(String number) {
        String digits = number.replace("-", "");
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + digits));
        activity.startActivity(intent);
    }

    /**
     * Requires login like toTwoCodeEditorActivity. Here the bundle is built inside the try, so a
     * missing MONEY, MD5, STATUS, TITLE, ACCT_NO or ACCT_NAME skips the fragment entirely; values
     * are copied under the lower-case keys the fragment receives, and the fragment is pushed on
     * top of act's stack without clearing it.
     */
    @JavascriptInterface
    public void generatedTwoDimentionCode(String data) {
        boolean logined = infoVo.isLoggedIn();
        String au_money = null;
        String MD5 = null;
        String STATUS = null;
        String title = null;
        String acct_no = null;
        String acct_name = null;
        if (!logined) {
            infoVo.setPayUrl("");
            this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
            return;
        }
        ElectricMoneyCreateActivity f;
        try {
            JSONObject json = new JSONObject(data);
            au_money = json.getString("MONEY");
            MD5 = json.getString("MD5");
            STATUS = json.getString("STATUS");
            title = json.getString("TITLE");
            acct_no = json.getString("ACCT_NO");
            acct_name = json.getString("ACCT_NAME");
            Bundle b = new Bundle();
            b.putString("money", au_money);
            b.putString("MD5_str", MD5);
            b.putString("status", STATUS);
            b.putString("title", title);
            b.putString("acct_no", acct_no);
            b.putString("acct_name", acct_name);
            f = new ElectricMoneyCreateActivity();
            f.setArguments(b);
            act.addFragment(f, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Activity variant of generatedTwoDimentionCode: it also requires a URL key, stores that URL
     * in rUrl as the return target, and passes the title under "TITLE" instead of "title". rUrl
     * changes only after all seven keys have been read, so a missing key leaves it and the screen
     * untouched.
     */
    @JavascriptInterface
    public void generatedTwoDimentionCode2(String data) {
        boolean logined = infoVo.isLoggedIn();
        String au_money = null;
        String MD5 = null;
        String STATUS = null;
        String title = null;
        String acct_no = null;
        String acct_name = null;
        String result_url = null;
        if (!logined) {
            infoVo.setPayUrl("");
            this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
            return;
        }
        try {
            JSONObject json = new JSONObject(data);
            au_money = json.getString("MONEY");
            MD5 = json.getString("MD5");
            STATUS = json.getString("STATUS");
            title = json.getString("TITLE");
            acct_no = json.getString("ACCT_NO");
            acct_name = json.getString("ACCT_NAME");
            result_url = json.getString("URL");
            rUrl = result_url;
            Intent intent = new Intent(act, ActElectricMoneyCreateActivity.class);
            intent.putExtra("money", au_money);
            intent.putExtra("MD5_str", MD5);
            intent.putExtra("status", STATUS);
            intent.putExtra("TITLE", title);
            intent.putExtra("acct_no", acct_no);
            intent.putExtra("acct_name", acct_name);
            act.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted to the UI thread because toasts cannot be shown from the bridge thread; the long
     * duration is fixed.
     */
    @JavascriptInterface
    public void showToastTips(final String tips) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, tips, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Removes all WebView cookies, then the app-side session in AppState and the application's
     * logged-in flag; toLogin2 runs this before forcing a new login, and the timeout confirm
     * handler repeats the same steps inline.
     */
    @JavascriptInterface
    public void clearSession() {
        CookieSyncManager.createInstance(activity);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();

        AppState.getInstance().clearSession();
        MyApplication.getInstance().setLoggedIn(false);
    }

    /**
     * Any message sent here pops the current fragment; the no-argument Handler binds to the looper
     * of the thread that constructs the plugin.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            destoryMyself();
        }
    };

    /**
     * Expects title, msg and two_btn; with two_btn true it also needs cancel_text, cancel_func and
     * ok_text, otherwise ok_text. A missing required key aborts before anything is shown. Builder
     * setup happens on the bridge thread and only show() is posted to the UI thread.
     */
    @JavascriptInterface
    public void alertinfo(String data) {
        final JSONObject object;
        try {
            object = new JSONObject(data);
            if (builder == null) {
                builder = new AlertDialog.Builder(activity);
            }
            builder.setTitle(object.getString("title"));
            builder.setMessage(object.getString("msg"));
            // 判断是不是只有一个按钮 两个按钮两个方法
            if (object.getBoolean("two_btn")) {
                // In the two-button layout the cancel action sits in the positive slot and the
                // confirm action in the negative slot. A cancel_func of exactly "backHome()" pops
                // the fragment instead of being run as script.
                builder.setPositiveButton(object.getString("cancel_text"), new OnClickListener() {

                    @Override
                    public void onClick(DialogInterface di, int arg1) {
                        di.dismiss();
                        try {
                            if (object.getString("cancel_func").equals("backHome()"))
                                destoryMyself();
                            else {
                                webView.loadUrl("javascript:" + object.getString("cancel_func").toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                        .setNegativeButton(object.getString("ok_text"), new OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int arg1) {
                                // Without ok_func this button only dismisses the dialog.
                                di.dismiss();
                                try {
                                    if (object.has("ok_func")) { // 如果含有第二个参数
                                                                 // 表示需要执行fuction
                                        String func = object.getString("ok_func").toString();
                                        webView.loadUrl("javascript:" + func);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                // Single button: an ok_func of "backHome()" opens the camera first when
                // isNeedOpenCamera is set, then pops the fragment; any other ok_func runs as
                // script; no ok_func just dismisses.
                builder.setPositiveButton(object.getString("ok_text"), new OnClickListener() {

                    @Override
                    public void onClick(DialogInterface di, int arg1) {
                        di.dismiss();
                        try {
                            if (object.has("ok_func")) { // 如果含有第二个参数
                                                         // 表示需要执行fuction
                                if (object.getString("ok_func").equals("backHome()")) {
                                    if (isNeedOpenCamera) {
                                        act.openCamera();
                                    }
                                    destoryMyself();
                                } else {
                                    webView.loadUrl(
                                            "javascript:" + object.getString("ok_func").toString());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                        .setNegativeButton(null, null);
            }
            // The setNegativeButton(null, null) above clears a negative button left on the shared
            // builder by an earlier two-button call. builder.show() creates a fresh dialog from
            // the builder, so setCancelable(false) still applies to what is shown.
            builder.create();
            builder.setCancelable(false);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    builder.show();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Object getClass(Object obj) {
        return null;
    }

    @JavascriptInterface
    public void sessionTimeOut(String info) {

    }

    /**
     * The static flag AppConstants.isSessionTimeoutShowing is shared by all plugin instances;
     * while it is true, further calls return at once, so only one timeout dialog is raised.
     */
    @JavascriptInterface
    public void sessionTimeOut() {
        if (!AppConstants.isSessionTimeoutShowing) {
            AppConstants.isSessionTimeoutShowing = true;
            builder2 = new AlertDialog.Builder(activity);
            builder2.setTitle("提示");
            builder2.setMessage("当前用户会话超时，请重新登录!");
            // Confirming logs out completely: cookies, the AppState session and the logged-in flag
            // are cleared, AppConfig.publicKey is emptied, and the pay URL is restored from the
            // menuVoUrl entry of the mNumSharedPreferences file, null if absent. The fragment is
            // popped before LoginActivity starts.
            builder2.setNegativeButton("确定", new OnClickListener() {

                @Override
                public void onClick(DialogInterface di, int arg1) {
                    CookieSyncManager.createInstance(activity);
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.removeAllCookie();
                    cookieManager.removeSessionCookie();
                    AppState.getInstance().clearSession();
                    MyApplication.getInstance().setLoggedIn(false);
                    AppConfig.publicKey = ""; // 设置公钥为空
                    saveMenuVoUrl =
                            activity.getApplicationContext().getSharedPreferences("mNumSharedPreferences", Context.MODE_PRIVATE);
                    String mUrl = saveMenuVoUrl.getString("menuVoUrl", null);
                    AppState.getInstance().setPayUrl(mUrl);
                    destoryMyself();
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
            });
            builder2.create();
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
    public void gotoHomePage() {
    }

    /**
     * Tag "1" opens the scanner without a login check; tag "2" opens it with twoCodePay set when
     * logged in, otherwise sets the pay URL to "initClient" and starts login; any other tag does
     * nothing, and a null tag throws on equals.
     */
    @JavascriptInterface
    public void initClient(String tag) {
        if (tag.equals("1")) {
            Intent intent = new Intent(activity, CaptureActivity.class);
            activity.startActivity(intent);
        } else if (tag.equals("2")) {
            AppState infoVo = AppState.getInstance();
            if (!infoVo.isLoggedIn()) {
                infoVo.setPayUrl("initClient");
                Intent i = new Intent(activity, LoginActivity.class);
                activity.startActivity(i);
            } else {
                Intent intent = new Intent(activity, CaptureActivity.class);
                intent.putExtra("twoCodePay", true);
                activity.startActivity(intent);
            }
        } else if (tag.equals("3")) {
        }

    }

    @JavascriptInterface
    public void initPageTitle(String info) {

    }

    /**
     * Expects a title plus optional leftButton and rightButton objects with exist, name and func.
     * A missing title throws before anything happens, and with no topBarSetListener nothing
     * happens either. A present button object needs all three keys even when exist is false; if
     * one is missing, the already posted title still applies but that button and any later one are
     * skipped.
     */
    @JavascriptInterface
    public void updateTitleInfo(String data) {
        try {
            JSONObject json = new JSONObject(data);
            final String title = json.getString("title");
            JSONObject leftButton = json.optJSONObject("leftButton");
            JSONObject rightButton = json.optJSONObject("rightButton");
            if (topBarSetListener != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        topBarSetListener.initPageTitle(title);
                    }
                });
                if (leftButton != null) {
                    final boolean isExist = leftButton.getBoolean("exist");
                    final String name = leftButton.getString("name");
                    final String func = leftButton.getString("func");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // exist false hides the button by passing an empty name and a null
                            // func.
                            if (isExist) {
                                topBarSetListener.setLeftButton(name, true, func);
                            } else {
                                topBarSetListener.setLeftButton("", false, null);
                            }
                        }
                    });
                }
                if (rightButton != null) {
                    final boolean isExist = rightButton.getBoolean("exist");
                    final String name = rightButton.getString("name");
                    final String func = rightButton.getString("func");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isExist) {
                                topBarSetListener.setRightButton(name, true, func);
                            } else {
                                topBarSetListener.setRightButton("", false, null);
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the progress dialog once and reuses it; cancelable and icon are reapplied on every
     * call from the bridge thread, and only show() is posted.
     */
    @JavascriptInterface
    public void showWaitPanel() {
        if (dialog == null) {
            dialog = DialogFactory.createProgressDialog(activity, activity.getString(R.string.progress_load_msg));
        }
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
     * 隐藏加载面板和加载转圈（带参数的形式相同）
     */
    @JavascriptInterface
    public void hideWaitPanel() {
        // Hides the inline wait_panel and, if it was ever created, the progress dialog, so it
        // undoes either showWaitPanel variant; hide() keeps the dialog for reuse.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                wait_panel.setVisibility(View.GONE);
                if (dialog != null) {
                    dialog.hide();
                }
            };
        });
    }

    /**
     * Unlike the no-argument version, shows only the inline wait_panel, not the progress dialog;
     * the argument is ignored.
     */
    @JavascriptInterface
    public void showWaitPanel(String info) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (wait_panel.getVisibility() == View.GONE) {
                    wait_panel.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The argument is ignored; the effect equals hideWaitPanel().
     */
    @JavascriptInterface
    public void hideWaitPanel(String info) {
        hideWaitPanel();
    }

    /**
     * Pops the top entry of act's fragment back stack; when the host activity is a
     * CaptureActivity, its normal top bar is restored too. Alert buttons, the timeout dialog and
     * handler messages all end up here.
     */
    public void destoryMyself() {
        act.getSupportFragmentManager().popBackStack();
        if (activity instanceof CaptureActivity) {
            ((CaptureActivity) activity).showNormalTopBar();
        }
    }

    /**
     * Hands the string to the system as an ACTION_VIEW URI, so a browser or other matching app
     * opens it outside the WebView.
     */
    @JavascriptInterface
    public void toOutWeb(String info) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(info);
        intent.setData(content_url);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void encryptTransData(String data) {

    }

    /**
     * Expects {"pwd":...,"callback":...}. On the UI thread the pwd value goes through
     * ViewFormatter.toHexString, is encrypted by RsaUtil with a key built from AppConfig.publicKey
     * and 65537 written in hex (10001), and the upper-cased result is passed to the named script
     * function; callback onEnc gives javascript:onEnc('<HEX>'). A timeout confirm empties
     * AppConfig.publicKey, so the key must be set again before this is used.
     */
    @JavascriptInterface
    public void getEncryption(final String data) {

        webView.post(new Runnable() {

            @Override
            public void run() {
                JSONObject dataJsonObj;
                String pwd = null;
                String callBack = null;
                try {
                    dataJsonObj = new JSONObject(data);
                    pwd = dataJsonObj.getString("pwd").toString();
                    callBack = dataJsonObj.getString("callback").toString();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                String hex = ViewFormatter.toHexString(pwd);
                RSAPublicKey pubKey =
                        (RSAPublicKey) RsaUtil.createPublicKey(AppConfig.publicKey,
                                new BigInteger("65537").toString(16));
                String rt = RsaUtil.encryptWithKey(pubKey, hex);

                rt = rt.toUpperCase();

                webView.loadUrl("javascript:" + callBack + "('" + rt + "')");
            }
        });
    }

}
