/*
 * Shows the result of a generated collection QR code. initViews reads money, MD5_str, status,
 * title, acct_no and acct_name from the arguments. It shows the amount, "当日有效", the status, the
 * masked account number and the name. MD5_str is drawn as a cropped QR image sized to half the
 * screen width. When status is "受理中" or "待收款", the invalid flag is set and showMoreMenu offers
 * "作废二维码" alongside saving to the album. backToHome pops the back stack and reopens the home
 * fragment matching AppState's skin type.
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
import com.brinevik.nmg.mbank.android.ui.dialog.OperatorDialog;
import com.brinevik.nmg.mbank.android.ui.dialog.OperatorItem;
import com.brinevik.nmg.mbank.util.QrCodeUtil;
import com.brinevik.ui.util.ContextUtils;

import java.util.ArrayList;
import java.util.List;

public class ElectricMoneyCreateActivity extends YTBaseFragment {
	private final String className = this.getClass().getName();
	private String money;
	private String status;
	private String title;
	private String acctNo;
	private String acctName;
	private TitleBar topBar;
	private Button invalidButton;
	/**
	 * True only for the statuses "受理中" and "待收款". showMoreMenu reads it to decide whether to add
	 * the void entry.
	 */
	boolean invalid = false;
	/**
	 * Payload encoded into the QR image, copied into qrContent before drawing.
	 */
	String md5Str;
	LinearLayout saveAlbumLayout;
	LinearLayout backgroundFillLayout;
	private String qrContent;
	private  FrameLayout qrCodeFrame;
	LinearLayout screenFrame;

	/**
	 * 弹出“更多”菜单，二维码可作废时增加作废选项
	 */
	static void showMoreMenu(ElectricMoneyCreateActivity activity) {
		List<OperatorItem> list = new ArrayList<OperatorItem>();
		// The album entry is always present; the void entry is appended only while invalid is
		// true.
		list.add(new OperatorItem("保存至相册", "saveInAlbum"));
		if (activity.invalid) {
			list.add(new OperatorItem("作废二维码", "invalid_twodimensioncode"));
		}
		new OperatorDialog(activity.hostActivity, list, new ElectricMoneyMenuListener(activity)).show();
	}

	/**
	 * 返回当前所在的首页标签
	 */
	static void backToHome(ElectricMoneyCreateActivity activity) {
		// Pops the top back-stack entry first. Skin type 1 opens FavorFragment, 2 MBankFragment, 3
		// LifeFragment and 4 FinanceFragment. Any other value opens nothing after the pop.
		activity.hostActivity.getSupportFragmentManager().popBackStack();
		int currentTab = AppState.getInstance().getSkinType();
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
		return R.layout.electric_create_result_layout;
	}

	@Override
	protected final void initViews() {
		Bundle bundle = this.getArguments();
		// Needs non-null arguments and a non-null "status", since status.equals is called
		// directly.
		money = bundle.getString("money");
		md5Str = bundle.getString("MD5_str");
		status = bundle.getString("status");
		title = bundle.getString("title");
		acctNo = bundle.getString("acct_no");
		acctName = bundle.getString("acct_name");
		// For example, status "待收款" sets invalid and adds a second menu entry, while any other
		// status leaves only the album entry.
		if(status.equals("受理中") || status.equals("待收款"))
			invalid = true;
		TextView moneyText = (TextView) rootView.findViewById(R.id.createEncode_Money);
		TextView dateText = (TextView) rootView.findViewById(R.id.createEncode_date);
		TextView statusText = (TextView) rootView.findViewById(R.id.createEncode_status);
		TextView acctText = (TextView) rootView.findViewById(R.id.createEncode_Acct);
		TextView userText = (TextView)rootView.findViewById(R.id.createEncode_user);
		moneyText.setText(money);
		dateText.setText("当日有效");
		statusText.setText(status);
		String ss = "";
		// Keeps the first and last four characters and stars the rest: "6222000011112222" shows as
		// "6222********2222". acct_no needs at least eight characters.
		String tempString = acctNo.substring(4, acctNo.length()-4);
		for(int i = 0; i < tempString.length(); i++){
			ss = ss + "*";
		}
		acctText.setText(acctNo.substring(0,4)+ss+acctNo.substring(acctNo.length()-4,acctNo.length()));
		userText.setText(acctName);
		invalidButton = (Button) rootView.findViewById(R.id.btn_invalid_twodimensioncode);
		saveAlbumLayout = (LinearLayout) rootView.findViewById(R.id.pop_saveInAlbum_layout);
		backgroundFillLayout = (LinearLayout) rootView.findViewById(R.id.this_background_fillscreen);
		qrCodeFrame = (FrameLayout) rootView.findViewById(R.id.erweimaPic_layout);
		screenFrame = (LinearLayout) rootView.findViewById(R.id.elc_sreenframe);
		ImageView iv = (ImageView) rootView.findViewById(R.id.erweimaPic);
		ViewGroup.LayoutParams lp = iv.getLayoutParams();
		// Width and height are both set to half the first value from getScreenSize, so 1080 gives
		// a 540×540 image.
		lp.height = lp.width = (ContextUtils.getScreenSize(hostActivity)[0])/2;
	    Bitmap qrcodeBitmap = null;
	    qrContent = md5Str;
		try {
			qrContent = new String(qrContent.getBytes("UTF-8"));
			qrcodeBitmap = QrCodeUtil.createQrCode(qrContent);
			// Trims a 20-pixel border from each side, so 300×300 becomes 260×260.
			qrcodeBitmap = Bitmap.createBitmap(qrcodeBitmap, 20,20,qrcodeBitmap.getWidth()-40, qrcodeBitmap.getHeight()-40);
			// Set inside the try, so any failure above leaves the ImageView without a QR image.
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
		
		// Looks up the same view as invalidButton. All three buttons share buttonListener, which
		// receives the clicked view.
		Button invaild =(Button) rootView.findViewById(R.id.btn_invalid_twodimensioncode);
		Button save =(Button) rootView.findViewById(R.id.btn_saveInAlbum);
		Button cancel =(Button) rootView.findViewById(R.id.btn_saveInAlbum_cancel);
		invaild.setOnClickListener(buttonListener);
		save.setOnClickListener(buttonListener);
		cancel.setOnClickListener(buttonListener);
		
	}
	
	/**
	 * Opens the "更多" menu through ElectricMoneyMoreListener.
	 */
	private View.OnClickListener topBarListener = new ElectricMoneyMoreListener(this);
	
	/**
	 * Shared by the void, save and cancel buttons.
	 */
	private View.OnClickListener buttonListener = new ElectricMoneyButtonListener(this);
	
}
