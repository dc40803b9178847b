/*
 * Simpler web page host: BaseActivity's hooks find the WebView, wait panel and title bar in
 * initView. initData then wires NativePlugin, the keyboard and calendar script interfaces and the
 * chrome client, and loads the URL extra exactly as given. Unlike WebViewAct, it shows no tab bar,
 * passes no cookies and gives the plugin null as its first argument.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.brinevik.android.activity.BaseActivity;
import com.brinevik.android.plugin.CalendarPlugin;
import com.brinevik.android.plugin.KeyBoardPlugin;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.plugin.NativePlugin;
import com.brinevik.nmg.mbank.android.plugin.TopBarSetListener;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.webview.NativeWebViewClient;
import com.brinevik.nmg.mbank.webview.WebPluginHelper;

/**
 *  加载H5页面中的Activity
 */
public class WebViewActivity extends BaseActivity implements TopBarSetListener {
	WebView webView;
	private TitleBar topBar;
	private RelativeLayout waitPanel;
	private WebChromeClient chromeClient = new WebViewActivityChromeClient(this);
	@Override
	protected final int getLayoutId() {
		return R.layout.activity_webview;
	}

	@Override
	protected final void initView() {
		webView = (WebView)findViewById(R.id.wv);
		waitPanel = (RelativeLayout) findViewById(R.id.wait_panel);
		// The listener makes the wait panel consume taps while it is visible.
		waitPanel.setOnClickListener(new WebViewActivityNoOpClickListener(this));
		topBar = new TitleBar(this, findViewById(R.id.topBar));
	}

	@Override
	protected final void initListener() {
		
	}

	@Override
	protected final void initData() {
		WebPluginHelper helper=new WebPluginHelper();
		// initData depends on webView and waitPanel from initView, so initView must run first.
		NativePlugin plugin=new NativePlugin(null,activity, webView, waitPanel);
		// Passing null for the cookie list, and using the two-argument web client below, leaves
		// cookies out of this WebView setup.
		helper.initWebView(webView,this,plugin,null);
		plugin.setTopBarSetListener(this);
		webView.addJavascriptInterface(new KeyBoardPlugin(this,webView),"KeyBoardJs");
		webView.addJavascriptInterface(new CalendarPlugin(this,webView),"CalendarJs");
		webView.setWebViewClient(new NativeWebViewClient(this,plugin));
		webView.setWebChromeClient(chromeClient);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// The URL is loaded unchanged, with no base prefix or extra parameters; no extras
			// means no page.
			webView.loadUrl(bundle.getString("URL"));
		}
	}

	@Override 
	public void initPageTitle(String title) {
		topBar.setTitle(title);
		
	}

	@Override
	public void onBackPressed() {
		waitPanel.setVisibility(View.GONE);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
	
	}
	

	
	@Override
	public void setLeftButton(final String title, boolean visible,
			final String jscript) {
		// Only visibility and the script reach the left button; the title is dropped.
		topBar.setLeftButton(visible,new WebViewActivityJsClickListener(this, jscript));
		
	}

	@Override
	public void setRightButton(final String title, boolean visible,
			final String jscript) {
		topBar.setRightButton(title,visible,new WebViewActivityJsClickListenerAlt(this, jscript));	
	}
}
