/*
 * Shows a web page in a fragment and connects it to native features. These are a top bar whose
 * buttons and title pages set through the TopBarSetListener callbacks, a waiting panel, the
 * KeyBoardJs and CalendarJs bridges, and web clients given ApiClient's cookies. initViews builds
 * the TitleBar, NativePlugin and web view setup that initData, onResume and the button callbacks
 * use, so it must run first. After login, onResume follows any address the plugin left in rUrl.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.brinevik.android.fragment.activity.YTFragmentActivity;
import com.brinevik.android.fragment.fragment.YTBaseFragment;
import com.brinevik.android.plugin.CalendarPlugin;
import com.brinevik.android.plugin.KeyBoardPlugin;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.MainActivity;
import com.brinevik.nmg.mbank.android.activity.twodimentioncode.CaptureActivity;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.plugin.NativePlugin;
import com.brinevik.nmg.mbank.android.plugin.TopBarSetListener;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.webview.NativeWebViewClient;
import com.brinevik.nmg.mbank.webview.WebPluginHelper;
import com.brinevik.net.ApiClient;

import org.apache.http.impl.client.AbstractHttpClient;

public class WebViewFragment extends YTBaseFragment implements TopBarSetListener {
	/**
	 * Package-private so the button listeners can load JavaScript into it.
	 */
	WebView webView;
	protected SharedPreferences preferences;
	private RelativeLayout waitPanel;
	private View topBar;
	private boolean hideTopBar = false;
	private TitleBar topBarController;
	/**
	 * Handed to NativePlugin and read by LeftButtonClickListener, which also closes the page after
	 * going home when this is true.
	 */
	boolean closeOnBack = false;
	private WebChromeClient chromeClient = new WebViewChromeClient(this);
	private NativePlugin nativePlugin;
	private WebPluginHelper webViewInitializer;

	public WebViewFragment() {

	}

	/**
	 * The two constructors differ only in argument order: activity first sets hideTopBar, boolean
	 * first sets closeOnBack.
	 */
	public WebViewFragment(YTFragmentActivity activity, boolean hideTopBar) {
		this.activity = activity;
		this.hideTopBar = hideTopBar;
	}

	public WebViewFragment(boolean closeOnBack, YTFragmentActivity activity) {
		this.closeOnBack = closeOnBack;
		this.activity = activity;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_webview;
	}
	
	@SuppressLint("NewApi")
	@Override
	protected final void initViews() {
		preferences = activity.getApplicationContext().getSharedPreferences(
				"mNumSharedPreferences", Context.MODE_PRIVATE);
		webView = (WebView) rootView.findViewById(R.id.wv);
		// The wait panel and top bar come from the host activity when it is a MainActivity or
		// CaptureActivity. Otherwise the ones in this fragment's own layout are used, and the
		// layout's top bar stays hidden under a CaptureActivity.
		if (activity instanceof MainActivity) {
			waitPanel = ((MainActivity) activity).getWaitPanel();

			topBar = ((MainActivity) activity).getTopBar();
			topBar.setVisibility(View.VISIBLE);
			waitPanel.setVisibility(View.VISIBLE);
		}
		if (activity instanceof CaptureActivity) {
			waitPanel = ((CaptureActivity) activity).getWaitPanel();
			waitPanel.setVisibility(View.VISIBLE);
			topBar = ((CaptureActivity) activity).getCapTopBar();
			topBar.setVisibility(View.VISIBLE);
		}
		if(waitPanel == null){
			waitPanel = (RelativeLayout) rootView.findViewById(R.id.wait_panel);
			waitPanel.setVisibility(View.VISIBLE);
		}
		
		if (topBar == null) {
			topBar = rootView.findViewById(R.id.topBar);
			topBar.setVisibility(View.VISIBLE);
			if(activity instanceof CaptureActivity){
				topBar.setVisibility(View.GONE);
			}

		}
		waitPanel.setOnClickListener(new WaitPanelClickListener(this));
		
		int currentApiVersion = Build.VERSION.SDK_INT;
		// setLayerType exists from API level 11, and from there on the web view is forced to
		// software rendering.
		if (currentApiVersion >= 11) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		if (hideTopBar) {
			topBar.setVisibility(View.GONE);
		}
		topBarController = new TitleBar(activity, topBar);
		webViewInitializer = new WebPluginHelper();
		nativePlugin = new NativePlugin(activity, activity,
				webView, waitPanel, closeOnBack);
		nativePlugin.setTopBarSetListener(this);
		// Both the helper and the web view client receive the cookies currently held by
		// ApiClient's HTTP client.
		webViewInitializer.initWebView(webView, activity,
				nativePlugin, ((AbstractHttpClient) ApiClient.client.getHttpClient()).getCookieStore().getCookies());
		webView.addJavascriptInterface(new KeyBoardPlugin(activity, webView),
				"KeyBoardJs");
		webView.addJavascriptInterface(new CalendarPlugin(activity, webView),
				"CalendarJs");
		webView.setWebViewClient(new NativeWebViewClient(activity, 
				nativePlugin, ((AbstractHttpClient) ApiClient.client.getHttpClient()).getCookieStore().getCookies()));
		webView.setWebChromeClient(chromeClient);
	}

	@Override
	protected final void initData() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			String url = bundle.getString("URL");
			// Only addresses containing ApiClient.baseUrl are tagged. For example, "…/list.html"
			// becomes "…/list.html?os=android&t=<current millis>", while "…/list.html?id=3" gains
			// "&os=android&t=<current millis>".
			if (url.contains(ApiClient.baseUrl)) {
				if (url.contains("?")) {
					url += "&os=android&t=" + System.currentTimeMillis();
				} else {
					url += "?os=android&t=" + System.currentTimeMillis();
				}
			}
			// The final address, timestamp included, is saved under "menuVoUrl"; commit writes it
			// synchronously before the page loads.
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("menuVoUrl", url);
			editor.commit();
			webView.loadUrl(url);
		}
	}

	@Override
	public final boolean onBackPressed() {
		this.waitPanel.setVisibility(View.GONE);
		this.waitPanel.setFocusable(false);
		if (activity instanceof MainActivity) {
			((MainActivity) activity).hideWaitPanel();
		}
		// Under a CaptureActivity the fragment restores the normal top bar and returns false
		// without asking the base class.
		if (activity instanceof CaptureActivity) {
			((CaptureActivity) activity).hideWaitPanel();
			((CaptureActivity) activity).showNormalTopBar();
			return false;
		}
		return super.onBackPressed();
	}

	@Override
	public void setLeftButton(String title, boolean visible,
			String action) {
		topBarController.setLeftButton(visible, new LeftButtonClickListener(this, action));
	}

	@Override
	public void setRightButton(String icon, boolean visible,
			String action) {
		topBarController.setRightButton(icon, visible,
				new RightButtonClickListener(this, action));
	}

	@Override
	public void initPageTitle(String title) {
		topBarController.setTitle(title);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	/**
	 * Written by the button listeners: the last JavaScript URL run by the right button, and which
	 * of the two buttons was pressed last.
	 */
	String lastJavascript;
	boolean rightButtonClicked = false;

	@Override
	public void onResume() {
		super.onResume();
		topBar.setVisibility(View.VISIBLE);
		if (hideTopBar) {
			topBar.setVisibility(View.GONE);
		}
		// rUrl is followed only while logged in; an empty value means nothing is pending.
		if (AppState.getInstance().isLoggedIn() && !nativePlugin.rUrl.equals("")){
			String url = nativePlugin.rUrl;
			// "@@" prefix: go back to the home page
			if (url.startsWith("@@")) {
				// Returns at once; the top bar was already set at the start of this method.
				activity.backHome();
				return;
			} else if (url.startsWith("##")) {
				// "##" prefix: load the rest of the address as it is
				url=url.substring(2, url.length());
				// After the marker is stripped, a bare "##" leaves an empty address, so nothing
				// loads and rUrl keeps its value.
				if (!url.equals(""))
				{
					// The web view and its client are set up again with the cookies held at this
					// moment.
					webViewInitializer.initWebView(webView, activity,
							nativePlugin, ((AbstractHttpClient) ApiClient.client.getHttpClient()).getCookieStore().getCookies());
					webView.setWebViewClient(new NativeWebViewClient(activity, 
							nativePlugin, ((AbstractHttpClient) ApiClient.client.getHttpClient()).getCookieStore().getCookies()));

					webView.loadUrl(url);
					nativePlugin.rUrl = "";
				}
				return;
			}
			if (url.contains(ApiClient.baseUrl)) {
				if (url.contains("?")) {
					url += "&os=android&t=" + System.currentTimeMillis();
				} else {
					url += "?os=android&t=" + System.currentTimeMillis();
				}
			} else {
				// A relative address such as "page.html" becomes baseUrl +
				// "page.html?os=android&t=<current millis>".
				url = ApiClient.baseUrl + url;
				if (url.contains("?")) {
					url += "&os=android&t=" + System.currentTimeMillis();
				} else {
					url += "?os=android&t=" + System.currentTimeMillis();
				}
			}
			webView.loadUrl(url);
			// Cleared so the same address is not loaded again on the next resume.
			nativePlugin.rUrl = "";
		
		}
		topBar.setVisibility(View.VISIBLE);
		if (hideTopBar) {
			topBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onStop() {
		// Leaving the screen hides the host activity's shared bars; under a CaptureActivity the
		// normal top bar is restored.
		if (activity instanceof MainActivity) {
			((MainActivity) activity).hideTopBar();
			((MainActivity) activity).hideWaitPanel();
		}
		if (activity instanceof CaptureActivity) {
			((CaptureActivity) activity).hideWaitPanel();
			((CaptureActivity) activity).showNormalTopBar();
		}
		super.onStop();
	}

}
