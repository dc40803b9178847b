/*
 * Builds the payee QR-code card without cropping or network calls. initView reads ACCT_NAME,
 * ACCT_NO and CUST_NO and joins them into payeeInfo. It draws that string uncropped as a QR bitmap
 * on a white background, shows the masked account number and name, and starts an
 * EditorTwoCodeThread20160802 with this fragment. The title bar's back image uses cancelListener,
 * while the cancel button uses the separate cancelListener2. The more, save, edit and delete
 * controls each have their own listener field, declared below initView.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.android.fragment.fragment.YTBaseFragment;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.util.QrCodeUtil;

// 编辑二维码界面
public class EditorTwoCodeActivity20160802 extends YTBaseFragment {
	private TitleBar topBar;
	/**
	 * These start as null rather than empty and are filled only when the fragment has arguments.
	 */
	private String acctName;
	private String acctNo;
	private String custNo;
	private String payeeInfo;
	SharedPreferences preferences;
	private LinearLayout moreButton;
	FrameLayout qrCodeFrame;
	
	@Override
	public final int getLayoutId() {
		return R.layout.editor_two_code;
	}

	@Override
	protected final void initView() {
		super.initView();
		hostActivity.setCurrentFragment(this);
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
		topBar.showLeftImage(cancelListener);
		topBar.setRightButton("更多", true, moreListener);
		
		// 二维码收款名片布局
		qrCodeFrame = (FrameLayout) rootView.findViewById(R.id.twoCodeFram);
		
		Button saveBtn = (Button) rootView.findViewById(R.id.saveBtn);
		Button cancelBtn = (Button) rootView.findViewById(R.id.cancelBtn);
		
		saveBtn.setOnClickListener(saveListener);
		cancelBtn.setOnClickListener(cancelListener2);
		
		
		editorText.setOnClickListener(editListener);
		deleteCode.setOnClickListener(deleteListener);

		Bundle bundle = getArguments();
		if (bundle != null) {
			acctName = bundle.getString("ACCT_NAME");
			acctNo = bundle.getString("ACCT_NO");
			custNo = bundle.getString("CUST_NO");
			// Same underscore-joined payload as the QR content. A key missing from the bundle
			// appears as the text "null".
			payeeInfo = acctNo + "_" + custNo + "_" + acctName;
			try {
				
				// The bitmap is used as produced, without the 20-pixel crop applied elsewhere.
				bit = QrCodeUtil.createQrCode(payeeInfo);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		twoCode.setText(acctName);
		// Mode 0 is Context.MODE_PRIVATE, so the "sp" file is readable only by this app.
		preferences = hostActivity.getSharedPreferences("sp", 0);
		processTwoCodeImg.setBackgroundColor(this.getResources().getColor(R.color.white));
		processTwoCodeImg.setImageBitmap(bit);
		if(bit != null){
    		try {
			bit.isRecycled();
			}catch(Exception e){
			}
    	}
		// Masks every character except the first and last four: "6222000011112222" becomes
		// "6222********2222". acctNo needs at least eight characters for these substrings.
		String ss = "";
		String tempString = acctNo.substring(4, acctNo.length()-4);
		for(int i = 0; i < tempString.length(); i++){
			ss = ss + "*";
		}
		accountNo_user.setText(acctNo.substring(0,4)+ss+acctNo.substring(acctNo.length()-4,acctNo.length()));
		accountName_textview.setText(acctName);
		
		// Started after every view is bound, handing this fragment to the thread.
		new EditorTwoCodeThread20160802(this).start();
	}

	/**
	 * Attached to the title bar's back image, separate from the cancel button's cancelListener2.
	 */
	private View.OnClickListener cancelListener;

	/**
	 * more按钮点击事件响应
	 */
	private View.OnClickListener moreListener;
	
	 /**
	 * 取消按钮事件响应
	 */
	 private View.OnClickListener cancelListener2;
	 
	 /**
	  *点击保存到相册事件
	  */
	 private View.OnClickListener saveListener;
	 	
	 	/**
	 	 * Package-visible, so classes in this package that receive the fragment can reach it.
	 	 */
	 	Handler handler;

	/**
	 * Attached to the "editorText1" view in initView.
	 */
	private View.OnClickListener editListener;
	/**
	 * 删除二维码信息
	 */
	private View.OnClickListener deleteListener;
}
