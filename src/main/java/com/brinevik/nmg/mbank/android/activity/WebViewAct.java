/*
 * Hosts a bank web page in a WebView with the bottom tab bar and a title bar. onCreate highlights
 * the tab stored as the skin type and wires NativePlugin as the bridge. It also registers this
 * activity as the plugin's TopBarSetListener, through which initPageTitle, setLeftButton and
 * setRightButton are called. The shared HTTP client's current cookies are handed to the WebView
 * helper and web client. The URL extra is then completed with the server base and tagged before
 * loading.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinevik.android.fragment.activity.YTFragmentActivity;
import com.brinevik.android.plugin.CalendarPlugin;
import com.brinevik.android.plugin.KeyBoardPlugin;
import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.plugin.NativePlugin;
import com.brinevik.nmg.mbank.android.plugin.TopBarSetListener;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.webview.NativeWebViewClient;
import com.brinevik.nmg.mbank.webview.WebPluginHelper;

import org.apache.http.impl.client.AbstractHttpClient;

public class WebViewAct extends YTFragmentActivity implements TopBarSetListener {
	WebView webView;
	private TitleBar topBar;
	private RelativeLayout waitPanel;
	private WebChromeClient chromeClient = new WebViewActChromeClient(this);
	// 预设置图片选中状态。
	AppState session = AppState.getInstance();
	private View.OnClickListener tabClickListener = new WebViewActTabClickListener(
			this);
	private ImageView favorIcon;
	private ImageView mbankIcon;
	private ImageView lifeIcon;
	private ImageView financeIcon;

	@Override
	public void setLeftButton(final String title, boolean visible,
			final String jscript) {
		// The title argument is not passed on; the left button only gets visibility and a listener
		// holding the script.
		topBar.setLeftButton(visible, new WebViewActJsClickListener(this,
				jscript));
	}

	@Override
	public void setRightButton(final String title, boolean visible,
			final String jscript) {
		// Unlike the left button, the right button also receives the title.
		topBar.setRightButton(title, visible, new WebViewActJsClickListenerAlt(
				this, jscript));
	}

	int selectedTab = -1;

	@Override
	public void initPageTitle(String title) {
		topBar.setTitle(title);
	}

	@Override
	public void onBackPressed() {
		// The wait panel is hidden before default back handling so it isn't left showing.
		waitPanel.setVisibility(View.GONE);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		webView = (WebView) findViewById(R.id.wv);
		waitPanel = (RelativeLayout) findViewById(R.id.wait_panel);
		// Giving the wait panel a listener makes it consume taps while it is shown.
		waitPanel.setOnClickListener(new WebViewActNoOpClickListener(this));
		findViewById(R.id.bottom_bar).setVisibility(View.VISIBLE);
		// The skin type written by BankInfoClickListener decides the highlighted icon: 1 favor, 2
		// mbank, 3 life, 4 finance; any other value leaves all four normal.
		int selectedTab = session.getSkinType();
		favorIcon = (ImageView) findViewById(R.id.ivFavor);
		mbankIcon = (ImageView) findViewById(R.id.ivMbank);
		lifeIcon = (ImageView) findViewById(R.id.ivLife);
		financeIcon = (ImageView) findViewById(R.id.ivFinance);
		// 预设置图片选中状态。

		favorIcon.setImageResource(R.drawable.main_tab_favor_normal);
		mbankIcon.setImageResource(R.drawable.main_tab_mbank_normal);
		lifeIcon.setImageResource(R.drawable.main_tab_life_normal);
		financeIcon.setImageResource(R.drawable.main_tab_finance_normal);

		favorIcon.setOnClickListener(tabClickListener);
		mbankIcon.setOnClickListener(tabClickListener);
		lifeIcon.setOnClickListener(tabClickListener);
		financeIcon.setOnClickListener(tabClickListener);
		
		if (selectedTab == 1) {
			favorIcon.setImageResource(R.drawable.main_tab_favor_selected);
		} else if (selectedTab == 2) {
			mbankIcon.setImageResource(R.drawable.main_tab_mbank_selected);
		} else if (selectedTab == 3) {
			lifeIcon.setImageResource(R.drawable.main_tab_life_selected);
		} else if (selectedTab == 4) {
			financeIcon.setImageResource(R.drawable.main_tab_finance_selected);
		}

		View view = findViewById(R.id.topBar);
		view.setVisibility(View.VISIBLE);
		topBar = new TitleBar(this, view);

		WebPluginHelper helper = new WebPluginHelper();
		NativePlugin plugin = new NativePlugin(this, this, webView, waitPanel);
		plugin.setTopBarSetListener(this);
		// The cast to AbstractHttpClient is what exposes the cookie store; the same current
		// cookies go to the web client below.
		helper.initWebView(webView, this, plugin, ((AbstractHttpClient)ApiClient.client.getHttpClient()).getCookieStore().getCookies());
		// These expose the keyboard and calendar plugins to page scripts under the names
		// KeyBoardJs and CalendarJs.
		webView.addJavascriptInterface(new KeyBoardPlugin(this, webView),
				"KeyBoardJs");
		webView.addJavascriptInterface(new CalendarPlugin(this, webView),
				"CalendarJs");
		webView.setWebViewClient(new NativeWebViewClient(this, plugin,
				((AbstractHttpClient)ApiClient.client.getHttpClient()).getCookieStore().getCookies()));
		webView.setWebChromeClient(chromeClient);
		Bundle bundle = getIntent().getExtras();
		// Without extras nothing is loaded; with extras, the URL key is expected to be present.
		if (bundle != null) {
			// A URL already containing baseUrl is kept, and anything else gets baseUrl prepended;
			// then os=android and the current millisecond time are appended after ? or &, so
			// "page.do?id=5" becomes baseUrl + "page.do?id=5&os=android&t=" plus the time, and
			// every load has a distinct URL.
			String url = bundle.getString("URL");
			// 非完整地址时补上服务器前缀
			if (url.contains(ApiClient.baseUrl)) {
				if (url.contains("?")) {
					url = url + "&os=android&t=" + System.currentTimeMillis();
				} else {
					url = url + "?os=android&t=" + System.currentTimeMillis();
				}
			} else {
				url = ApiClient.baseUrl + url;
				if (url.contains("?")) {
					url = url + "&os=android&t=" + System.currentTimeMillis();
				} else {
					url = url + "?os=android&t=" + System.currentTimeMillis();
				}
			}
			webView.loadUrl(url);
		}
	}
}
