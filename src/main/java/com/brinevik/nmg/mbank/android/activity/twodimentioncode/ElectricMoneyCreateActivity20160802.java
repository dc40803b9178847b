/*
 * Shows the result of a generated collection QR code without account details. initView reads
 * money, MD5_str, status and title from the arguments. It fills the amount, "当日有效" and the status,
 * and draws MD5_str as a cropped QR image half the screen width wide. When status is "受理中" or
 * "待收款", invalid is set and showMoreMenu adds "作废二维码" to its PopupMenuDialog. backToHome pops the
 * back stack and reopens the home fragment chosen by AppState's current tab.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.android.fragment.fragment.YTBaseFragment;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.fragment.fragment.favor.FavorFragment;
import com.brinevik.nmg.mbank.android.fragment.fragment.finance.FinanceFragment;
import com.brinevik.nmg.mbank.android.fragment.fragment.life.LifeFragment;
import com.brinevik.nmg.mbank.android.fragment.fragment.mbank.MBankFragment;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.android.ui.popup.PopupMenuDialog;
import com.brinevik.nmg.mbank.android.ui.popup.PopupMenuItem;
import com.brinevik.nmg.mbank.util.QrCodeUtil;
import com.brinevik.ui.util.ContextUtils;

import java.util.ArrayList;
import java.util.List;

public class ElectricMoneyCreateActivity20160802 extends YTBaseFragment {
	private final String className = this.getClass().getName();
	private String money;
	private String status;
	private String title;
	private TitleBar topBar;
	private Button invalidButton;
	/**
	 * True only for "受理中" or "待收款"; it decides whether the popup offers voiding.
	 */
	boolean invalid = false;
	String md5Str;
	LinearLayout saveAlbumLayout;
	
	LinearLayout backgroundFillLayout;
	
	private String qrContent;
	
	FrameLayout qrCodeFrame;

	/**
	 * 弹出“更多”菜单，二维码可作废时增加作废选项
	 */
	static void showMoreMenu(ElectricMoneyCreateActivity20160802 activity) {
		List<PopupMenuItem> list = new ArrayList<>();
		// Menu keys are passed to ElectricMoneyMenuListener20160802, which receives this fragment.
		list.add(new PopupMenuItem("保存至相册", "saveInAlbum"));
		if (activity.invalid) {
			list.add(new PopupMenuItem("作废二维码", "invalid_twodimensioncode"));
		}
		new PopupMenuDialog(activity.hostActivity, list, new ElectricMoneyMenuListener20160802(activity)).show();
	}

	/**
	 * 返回当前所在的首页标签
	 */
	static void backToHome(ElectricMoneyCreateActivity20160802 activity) {
		activity.hostActivity.getSupportFragmentManager().popBackStack();
		// The tab index comes from getCurrentTab. Values 1 to 4 map to Favor, MBank, Life and
		// Finance, and any other value only pops the stack.
		int currentTab = AppState.getInstance().getCurrentTab();
		if (currentTab == 1) {
			activity.hostActivity.showFragment(new FavorFragment(), false);
		} else if (currentTab == 2) {
			activity.hostActivity.showFragment(new MBankFragment(), false);
		} else if (currentTab == 3) {
			activity.hostActivity.showFragment(new LifeFragment(), false);
		} else if (currentTab == 4) {
			activity.hostActivity.showFragment(new FinanceFragment(), false);
		}
	}
	
	@Override
	public final int getLayoutId() {
		return R.layout.electric_create_result_layout20160802;
	}

	@Override
	protected final void initView() {
		Bundle bundle = this.getArguments();
		// Needs non-null arguments with a non-null "status"; the fragment reads no account fields.
		money = bundle.getString("money");
		md5Str = bundle.getString("MD5_str");
		status = bundle.getString("status");
		title = bundle.getString("title");
		if(status.equals("受理中") || status.equals("待收款"))
			invalid = true;
		TextView moneyText = (TextView) rootView.findViewById(R.id.createEncode_Money);
		TextView dateText = (TextView) rootView.findViewById(R.id.createEncode_date);
		TextView statusText = (TextView) rootView.findViewById(R.id.createEncode_status);
		moneyText.setText(money);
		dateText.setText("当日有效");
		statusText.setText(status);
		invalidButton = (Button) rootView.findViewById(R.id.btn_invalid_twodimensioncode);
		saveAlbumLayout = (LinearLayout) rootView.findViewById(R.id.pop_saveInAlbum_layout);
		
		backgroundFillLayout = (LinearLayout) rootView.findViewById(R.id.this_background_fillscreen);
		
		qrCodeFrame = (FrameLayout) rootView.findViewById(R.id.erweimaPic_layout);
		ImageView iv = (ImageView) rootView.findViewById(R.id.erweimaPic);
		ViewGroup.LayoutParams lp = iv.getLayoutParams();
		// Sets a square side of half the first screen-size value, so 720 gives 360×360.
		lp.height = lp.width = (ContextUtils.getScreenSize(hostActivity)[0])/2;
		
	    Bitmap qrcodeBitmap = null;
	 // 二维码内容
	    			
		qrContent = md5Str;
			
		try {
			qrContent = new String(qrContent.getBytes("UTF-8"));
			qrcodeBitmap = QrCodeUtil.createQrCode(qrContent);
			// Crops 20 pixels per edge, so a 300×300 code shows as 260×260. If anything throws,
			// the ImageView keeps no QR image.
			qrcodeBitmap = Bitmap.createBitmap(qrcodeBitmap, 20,20,qrcodeBitmap.getWidth()-40, qrcodeBitmap.getHeight()-40);
			iv.setImageBitmap(qrcodeBitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		((TextView)rootView.findViewById(R.id.erweima_create_textLogo)).setText(money);
		
		View topView = rootView.findViewById(R.id.topBar);
		topBar = new TitleBar(hostActivity, topView);
		topBar.setTitle(title);
		topBar.showLeftImage(backListener);
		topBar.setRightButton("更多", true, topBarListener);
		
		// Same view as invalidButton. The void, save and cancel buttons all report to
		// buttonListener.
		Button invaild =(Button) rootView.findViewById(R.id.btn_invalid_twodimensioncode);
		Button save =(Button) rootView.findViewById(R.id.btn_saveInAlbum);
		Button cancel =(Button) rootView.findViewById(R.id.btn_saveInAlbum_cancel);
		invaild.setOnClickListener(buttonListener);
		save.setOnClickListener(buttonListener);
		cancel.setOnClickListener(buttonListener);
		
	}
	
	/**
	 * Title-bar "更多" handler built around this fragment.
	 */
	private View.OnClickListener topBarListener = new ElectricMoneyMoreListener20160802(this);
	
	/**
	 * One listener for the three buttons, created with this fragment.
	 */
	private View.OnClickListener buttonListener = new ElectricMoneyButtonListener20160802(this);
	
	
}
