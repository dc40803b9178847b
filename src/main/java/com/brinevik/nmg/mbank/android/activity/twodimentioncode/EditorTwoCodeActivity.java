/*
 * Shows a payee QR-code card. initViews reads the account name, account number and customer number
 * from the fragment arguments and joins them into payeeInfo. It draws that string as a cropped QR
 * bitmap and shows the account number masked. Clicks go to listener objects built around this
 * fragment: back, "更多", save, cancel, edit and delete. A SaveTwoCodeImageThread is started once
 * the views are ready. editTwoCode swaps this card for a WebViewFragment whose URL carries the
 * three values. deleteTwoCode posts payeeInfo to the "twoCodeDelete" endpoint, and
 * StatusResponseCallback receives the reply.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevik.android.fragment.fragment.YTBaseFragment;
import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.fragment.fragment.WebViewFragment;
import com.brinevik.nmg.mbank.android.model.ResponseBean;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.android.ui.dialog.OperatorDialog;
import com.brinevik.nmg.mbank.android.ui.dialog.OperatorItem;
import com.brinevik.nmg.mbank.config2.UrlConfig;
import com.brinevik.nmg.mbank.util.QrCodeUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// 编辑二维码界面
public class EditorTwoCodeActivity extends YTBaseFragment {
	private final String className = this.getClass().getName();
	AppState appCache = AppState.getInstance();
	private TitleBar topBar;
	/**
	 * These start empty and are overwritten from the fragment arguments in initViews.
	 */
	private String acctName = "";
	private String acctNo = "";
	private String custNo = "";
	/**
	 * Account number, customer number and name joined by underscores. It is used both as the QR
	 * content and as PAYEEINFO in deleteTwoCode, and it stays null when initViews found no
	 * arguments.
	 */
	private String payeeInfo;
	SharedPreferences preferences;
	LinearLayout moreButton;
	private FrameLayout qrCodeFrame;
	/**
	 * Context for the encrypted delete request. The one-argument constructor supplies it;
	 * otherwise initViews fills it with hostActivity.
	 */
	private Activity activity;
	RelativeLayout screenFrame;
	String accountNo;

	public EditorTwoCodeActivity(Activity activity) {	
		this.activity = activity;
	}

	public EditorTwoCodeActivity() {
	}

	/**
	 * URL-encodes a query value as UTF-8. String.valueOf turns null into the text "null" instead
	 * of throwing. The catch only returns the raw text, and UTF-8 is a charset every Java platform
	 * must support.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(value);
		}
	}

	/**
	 * 弹出“更多”菜单
	 */
	static void showMoreMenu(EditorTwoCodeActivity activity) {
		// The menu has a single entry, keyed "readInAlbum"; ShareOperatorListener receives
		// this fragment so it can act on the chosen key.
		List<OperatorItem> list = new ArrayList<OperatorItem>();
		list.add(new OperatorItem("保存至相册", "readInAlbum"));
		new OperatorDialog(activity.hostActivity, list, new ShareOperatorListener(activity)).show();
	}

	@Override
	public final int getLayoutId() {
		return R.layout.editor_two_code;
	}

	@Override
	protected final void initViews() {
		super.initViews();
		hostActivity.setCurrentFragment(this);
		// The no-argument constructor leaves activity null, so the hosting activity stands in and
		// deleteTwoCode still has a context.
		if (activity == null) {
			activity = hostActivity;
		}
		ImageView processTwoCodeImg = (ImageView) rootView.findViewById(R.id.imageviewTwoCode);
		TextView accountNo_user = (TextView) rootView.findViewById(R.id.userName_textview);
		TextView accountName_textview = (TextView) rootView.findViewById(R.id.accountName_textview);
		TextView editorText = (TextView) rootView.findViewById(R.id.editorText1);
		TextView deleteCode = (TextView) rootView.findViewById(R.id.deleteText1);
		moreButton = (LinearLayout) rootView.findViewById(R.id.moreButton);
		TextView twoCode = (TextView) rootView.findViewById(R.id.name_tv);
		Bitmap bit = null;
		
		View topView = rootView.findViewById(R.id.topBar);
		topBar = new TitleBar(hostActivity, topView);
		topBar.setTitle("二维码收款名片");
		topBar.showLeftImage(topBarBackListener);
		topBar.setRightButton("更多", true, moreListener);
		
		// 二维码收款名片布局
		screenFrame = (RelativeLayout) rootView.findViewById(R.id.screenFram);
		
		qrCodeFrame = (FrameLayout) rootView.findViewById(R.id.twoCodeFram);
		
		Button saveBtn = (Button) rootView.findViewById(R.id.saveBtn);
		Button cancelBtn = (Button) rootView.findViewById(R.id.cancelBtn);
		
		saveBtn.setOnClickListener(saveListener);
		cancelBtn.setOnClickListener(cancelListener);
		
		
		editorText.setOnClickListener(editListener);
		deleteCode.setOnClickListener(deleteListener);

		Bundle bundle = getArguments();
		if (bundle != null) {
			acctName = bundle.getString("ACCT_NAME");
			acctNo = bundle.getString("ACCT_NO");
			custNo = bundle.getString("CUST_NO");
			// For example, ACCT_NO "6222000011112222", CUST_NO "9001" and ACCT_NAME "NAME" give
			// "6222000011112222_9001_NAME". A missing key yields null, which concatenation writes
			// as "null".
			payeeInfo = acctNo + "_" + custNo + "_" + acctName;
			try {
				
				bit = QrCodeUtil.createQrCode(payeeInfo);
				// Trims 20 pixels from every edge, so a 300×300 code becomes 260×260 taken from
				// (20,20). If createQrCode throws, bit stays null and the ImageView gets no image.
				// If only the crop throws, the uncropped bitmap is shown.
				bit = Bitmap.createBitmap(bit, 20,20,bit.getWidth()-40, bit.getHeight()-40);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		twoCode.setText(acctName);
		// Private preferences file named "sp", kept in a field for use outside this method.
		preferences = hostActivity.getSharedPreferences("sp", Context.MODE_PRIVATE);
		processTwoCodeImg.setBackgroundColor(this.getResources().getColor(com.brinevik.nmg.mbank.android.R.color.code_bg));
		processTwoCodeImg.setImageBitmap(bit);
		if(bit != null){
    		try {
			bit.isRecycled();
			}catch(Exception e){
			}
    	}
		// Keeps the first and last four characters and writes one "*" for each character between
		// them. "6222000011112222" (16 chars) shows as "6222********2222". The substring calls
		// need acctNo to have at least eight characters.
		String ss = "";
		String tempString = acctNo.substring(4, acctNo.length()-4);
		for(int i = 0; i < tempString.length(); i++){
			ss = ss + "*";
		}
		accountNo_user.setText(acctNo.substring(0,4)+ss+acctNo.substring(acctNo.length()-4,acctNo.length()));
		accountName_textview.setText(acctName);
		
		// Started last, after screenFrame, qrCodeFrame and the QR image have been set, because the
		// thread receives this fragment.
		new SaveTwoCodeImageThread(this).start();
	}

	/**
	 * 标题栏返回按钮事件响应
	 */
	private View.OnClickListener topBarBackListener = new EditorClickListener(this);

	/**
	 * more按钮点击事件响应
	 */
	private View.OnClickListener moreListener = new EditorTwoCodeMoreListener(this);
	
	 /**
	 * 取消按钮事件响应
	 */
	 private View.OnClickListener cancelListener = new HideViewClickListener(this);
	 
	 /**
	  *点击保存到相册事件
	  */
	 private View.OnClickListener saveListener = new SaveImageClickListener(this);
	 	
	 	/**
	 	 * Message handling lives in EditorMessageHandler, which holds this fragment.
	 	 */
	 	Handler handler = new EditorMessageHandler(this);

	/**
	 * 修改二维码信息
	 */
 	private View.OnClickListener editListener = new EditorButtonClickListener(this);
	/**
	 * 删除二维码信息
	 */
	private View.OnClickListener deleteListener = new DeleteCodeClickListener(this);

	/**
	 * 跳转到二维码编辑页面
	 */
	public final void editTwoCode() {
		// Resolved with getFullUrl, whereas deleteTwoCode uses getUrl.
		String accountNoString = UrlConfig.getFullUrl("editTwoCode");
		// The query begins with "?&" and sets editFlag=true. Each value is encoded, so a name with
		// spaces or Chinese characters survives; a space, for example, becomes "+".
		String URL = accountNoString+"?&editFlag=true&ACCT_NAME="+encodeParam(acctName)+"&ACCT_NO="+encodeParam(acctNo)+"&CUST_NO="+encodeParam(custNo);
		WebViewFragment webViewFragment = new WebViewFragment();
		Bundle bundle = new Bundle();
		bundle.putString("URL", URL);
		webViewFragment.setArguments(bundle);
		// This card is closed before the web editor is shown, so the editor replaces it instead of
		// stacking over it.
		closeFragment();
		hostActivity.showFragment(webViewFragment, true);
	}

	/**
	 * 删除二维码接口
	 */
	public final void deleteTwoCode() {
		// Method key that UrlConfig.getUrl turns into the request address.
		String methodString = "twoCodeDelete";
		String requestUrl = UrlConfig.getUrl(methodString);
		JSONObject jsonRequestTransBody = new JSONObject();
		try {
			// PAYEEINFO is the only field sent. When payeeInfo is null, org.json's put removes the
			// key, so the body becomes "{}".
			jsonRequestTransBody.put("PAYEEINFO", payeeInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String requestStr = jsonRequestTransBody.toString();
		// The reply arrives in StatusResponseCallback, parsed as ResponseBean.
		ApiClient.postEncrypted(activity, requestUrl, requestStr,
				new StatusResponseCallback(this, ResponseBean.class));
	}
}
