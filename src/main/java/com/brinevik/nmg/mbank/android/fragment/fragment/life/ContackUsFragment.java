/*
 * Contact screen with three rows: a phone row that offers to open the dialer, a bank-site row that
 * offers to open a web page, and a feedback row that opens a web view once the user is logged in.
 * The rows get their click listener in onViewInflated. initViews sets up the title bar and
 * background skin and posts a message to ContactHandler, which writes the app version name into
 * the version text.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.android.fragment.fragment.YTBaseFragment;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.LoginActivity;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.fragment.fragment.WebViewFragment;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.config.AppConfig;
import com.brinevik.nmg.mbank.config2.UrlConfig;

/**
 * @Description: 联系我们
 */
public class ContackUsFragment extends YTBaseFragment implements View.OnClickListener {

    private TitleBar topBar;
    private LinearLayout phoneLayout;
    private LinearLayout bankLayout;
    private LinearLayout customerLayout;
    TextView versionText = null;
    /**
     * Created with the fragment, so this Handler, built with the no-argument constructor, is bound
     * to the looper of the thread that constructs the fragment.
     */
    Handler handler = new ContactHandler(this);

    /**
     * 返回当前程序版本名
     */
    public static String getVersionName(Context context) {
        String verName = "";
        try {
            // Returns versionName only when it is non-empty; a null or empty name, or any
            // exception such as an unknown package, gives an empty string.
            verName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
            if (verName != null && verName.length() > 0) {
                return verName;
            }
        } catch (Exception e) {
        }
        return "";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.contackus_layout;
    }

    @Override
    protected final void onViewInflated() {
        phoneLayout = (LinearLayout) rootView.findViewById(R.id.kefudianhua);
        bankLayout = (LinearLayout) rootView.findViewById(R.id.yinhangwagnzhi);
        customerLayout = (LinearLayout) rootView.findViewById(R.id.kehuzhisheng);
        versionText = (TextView) rootView.findViewById(R.id.currentVersionTv);
        phoneLayout.setOnClickListener(this);
        bankLayout.setOnClickListener(this);
        customerLayout.setOnClickListener(this);
        super.onViewInflated();
    }

    @Override
    protected final void initViews() {
        View topView = rootView.findViewById(R.id.topBar);
        topBar = new TitleBar(activity, topView);
        topBar.setTitle("联系我们");
        topBar.setLeftButton(true, clickListener);
        //加载皮肤
        SharedPreferences sp = activity.getSharedPreferences(AppConfig.settingsStoreName, Context.MODE_PRIVATE);
        // Skin "1" (also the default when unset) and skin "2" each pick a background; any other
        // value keeps the layout's own background.
        String sf = sp.getString("skin_type", "1");
        LinearLayout llay = (LinearLayout) rootView.findViewById(R.id.linear_bg);
        if (sf.equals("1")) {
            llay.setBackgroundResource(R.drawable.layout_background);
        } else if (sf.equals("2")) {
            llay.setBackgroundResource(R.drawable.common_background);
        }
        // The version text is filled by ContactHandler on a later pass of the message loop, not
        // inside initViews.
        handler.sendEmptyMessage(0);
        super.initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kefudianhua:
                // The dial URI uses the number without dashes while the dialog shows it with
                // dashes. ACTION_DIAL only opens the dialer with the number filled in.
                String number = "40000-12345".replace("-", "");
                Intent intent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + number));
                String message = "拨打" + "40000-12345" + "?";
                // The confirming button is registered as the negative button and the cancelling
                // one as the positive button with no listener, so cancel just dismisses the
                // dialog.
                AlertDialog.Builder ad = new AlertDialog.Builder(activity);
                ad.setTitle("提示").setMessage(message)
                        .setNegativeButton("确定", new CallDialogListener(this, intent))
                        .setPositiveButton("取消", null).create().show();
                break;
            case R.id.yinhangwagnzhi:
                AlertDialog.Builder ad2 = new AlertDialog.Builder(activity);
                ad2.setTitle("提示").setMessage("是否进入银行官网？")
                        .setNegativeButton("确定", new BankSiteDialogListener(this))
                        .setPositiveButton("取消", null).create().show();
                break;
            case R.id.kehuzhisheng:
                String url = UrlConfig.getFullUrl("kehuzhisheng");
                // When not logged in, the URL is stored as payUrl and the login screen opens
                // instead.
                if (!AppState.getInstance().isLoggedIn()) {
                    AppState.getInstance().setPayUrl(url);
                    activity.startActivity(new Intent(activity,
                            LoginActivity.class));
                } else {
                    // Logged in: the URL goes to a new WebViewFragment under the "URL" argument
                    // and is shown through the host activity.
                    WebViewFragment fragment = new WebViewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("URL", url);
                    fragment.setArguments(bundle);
                    activity.showFragment(fragment, true);
                }
                break;
            default:
                break;
        }

    }

}
