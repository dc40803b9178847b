/*
 * Displays a generated collection QR code. onCreate reads the amount, status, title, QR text and
 * account details from the launching Intent, fills the labels, masks the account number and
 * renders a cropped QR bitmap. It then attaches listener objects to the tab icons, the title bar
 * and the popup buttons. The listeners are built by field initializers during construction, and
 * each holds this activity. The status sets isPending, which showMoreMenu later reads to decide
 * whether the void entry is offered, so the menu reflects the status only after onCreate has run.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.android.fragment.activity.YTFragmentActivity;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.android.ui.dialog.OperatorDialog;
import com.brinevik.nmg.mbank.android.ui.dialog.OperatorItem;
import com.brinevik.ui.util.ContextUtils;
import com.brinevik.nmg.mbank.util.QrCodeUtil;

import java.util.ArrayList;
import java.util.List;

public class ActElectricMoneyCreateActivity extends YTFragmentActivity {

private final String className = this.getClass().getName();
/**
 * Stays false unless onCreate finds one of the two statuses that allow voiding; showMoreMenu
 * checks it.
 */
boolean isPending = false;
// 标题
private TitleBar titleBar;
private FrameLayout erweimaPicLayout;
private String content;// 内容
private String url;
private String title;
private String status;
private String money;
Context context;
Activity activity;
LinearLayout saveInAlbumLayout;//弹出窗口布局  .保存到手机
LinearLayout backgroundLayout;// 屏幕的背景
LinearLayout screenFrame;
String md5Str; // MD5密文
private String acctNo;
private String acctName;

	/* 生命周期管理 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.act_electric_create_result_layout);
		context = this;
		activity = this;
		favorIcon = (ImageView) findViewById(R.id.ivFavor);
		mbankIcon = (ImageView) findViewById(R.id.ivMbank);
		lifeIcon = (ImageView) findViewById(R.id.ivLife);
		financeIcon = (ImageView) findViewById(R.id.ivFinance);
		// Every tab icon starts with its normal drawable; after the listeners are attached, the
		// mbank icon is switched to its selected drawable so that tab shows as current.
		favorIcon.setImageResource(R.drawable.main_tab_favor_normal);
		mbankIcon.setImageResource(R.drawable.main_tab_mbank_normal);
		lifeIcon.setImageResource(R.drawable.main_tab_life_normal);
		financeIcon.setImageResource(R.drawable.main_tab_finance_normal);

		favorIcon.setOnClickListener(tabClickListener);
		mbankIcon.setOnClickListener(tabClickListener);
		lifeIcon.setOnClickListener(tabClickListener);
		financeIcon.setOnClickListener(tabClickListener);
		mbankIcon.setImageResource(R.drawable.main_tab_mbank_selected);
		
		
		Intent intent = this.getIntent();
		money = intent.getStringExtra("money");
		this.md5Str = intent.getStringExtra("MD5_str");
		// The status and title extras must be present: both are compared with equals below, and a
		// missing one throws NullPointerException.
		this.status = intent.getStringExtra("status");
		this.title = intent.getStringExtra("TITLE");
		this.url = intent.getStringExtra("URL");
		acctNo = intent.getStringExtra("acct_no");
		acctName = intent.getStringExtra("acct_name");
		
		// 受理中或待收款状态下可作废二维码
		if(status.equals("受理中") || status.equals("待收款")){
			isPending = true;
		}

		//设值
		TextView moneyView = (TextView) findViewById(R.id.createEncode_Money);
		moneyView.setText(money);
		((TextView) findViewById(R.id.createEncode_date)).setText("当日有效");
		((TextView) findViewById(R.id.createEncode_status)).setText(status);
		
		//账户账号
		TextView accView = (TextView) findViewById(R.id.createEncode_Acct);
		String starStr = "";
		// Keeps the first and last four characters and stars the rest, e.g. a 16-character number
		// gives 4 digits, 8 stars and 4 digits; acctNo needs at least 8 characters, since a
		// shorter one makes substring throw, and exactly 8 yields no stars.
		String withoutLast4 = acctNo.substring(4, acctNo.length()-4);
		
		//把中间的替换成星号
		for (int i = 0; i < withoutLast4.length(); i++) {
		    starStr = starStr + "*";
		}
		String accountNum = acctNo.substring(0, 4)+starStr+acctNo.substring(acctNo.length()-4, acctNo.length());
		accView.setText(accountNum);
		
		TextView nameView = (TextView) findViewById(R.id.createEncode_user);
		nameView.setText(acctName);
		
		//保存到手机图片控件
		saveInAlbumLayout = (LinearLayout) findViewById(R.id.pop_saveInAlbum_layout);
		backgroundLayout = (LinearLayout) findViewById(R.id.this_background_fillscreen);
		erweimaPicLayout = (FrameLayout) findViewById(R.id.erweimaPic_layout);
		screenFrame = (LinearLayout)findViewById(R.id.act_ele_screenfram);
		
		// 加载二维码
		ImageView iv = (ImageView) findViewById(R.id.erweimaPic);
		ViewGroup.LayoutParams params = iv.getLayoutParams();
		int[] screenSize = ContextUtils.getScreenSize(this);
		// The QR view is made square at half the first value from getScreenSize, e.g. 1080 gives
		// 540 by 540.
		params.width =screenSize[0]/2;
		params.height = screenSize[0]/2;
		
		content = md5Str;
		// Any failure in encoding, generating or cropping is caught and printed, leaving the QR
		// view without a bitmap.
		try {
			content = new String(content.getBytes("UTF-8"));
			Bitmap bmp = QrCodeUtil.createQrCode(content);
			// Trims 20 pixels from every edge, e.g. a 300 by 300 bitmap becomes 260 by 260 taken
			// from (20, 20); the bitmap must exceed 40 pixels per side.
			Bitmap tmp = Bitmap.createBitmap(bmp, 20, 20, bmp.getWidth()-40, bmp.getHeight()-40);
			iv.setImageBitmap(tmp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		TextView texLogo = (TextView) findViewById(R.id.erweima_create_textLogo);
		texLogo.setText(money);
		
		View view = this.findViewById(R.id.topBar);
		titleBar = new TitleBar(this.context, view);
		titleBar.setTitle(title);
		titleBar.showLeftImage(new FinishClickListener(this));
		if(!title.equals("收款查询")){
			titleBar.setRightButton("更多", true, moreListener);
		}
		
		
		Button deleteButton = (Button) findViewById(R.id.btn_invalid_twodimensioncode);
		Button saveInAlbumButton = (Button) findViewById(R.id.btn_saveInAlbum);
		Button cancelButton = (Button) findViewById(R.id.btn_saveInAlbum_cancel);
		// One listener object handles all three popup buttons.
		deleteButton.setOnClickListener(buttonListener);
		saveInAlbumButton.setOnClickListener(buttonListener);
		cancelButton.setOnClickListener(buttonListener);
	
	}
	
	// 弹出"更多"菜单，可作废时加入作废二维码一项
	static void showMoreMenu(ActElectricMoneyCreateActivity activity) {
		// Each item pairs a display label with a key. Saving is always offered first, and voiding
		// is appended only when isPending is set; the dialog reports selections to an
		// OperatorSelectListener holding this activity.
		List<OperatorItem> items = new ArrayList<OperatorItem>();
		items.add(new OperatorItem("保存至相册", "saveInAlbum"));
		if (activity.isPending) {
			items.add(new OperatorItem("作废二维码", "invalid_twodimensioncode"));
		}
		new OperatorDialog(activity, items, new OperatorSelectListener(activity)).show();
	}

	
	// 以下是更多的弹窗的点击事件
	private View.OnClickListener moreListener =  new ElectricMoneyCreateClickListener2(this);
	// 弹窗里面的按钮点击事件
	private View.OnClickListener buttonListener = new ElectricMoneyCreateParams(this);
	
	private ImageView favorIcon;
	private ImageView mbankIcon;
	private ImageView lifeIcon;
	private ImageView financeIcon;
	AppState config = AppState.getInstance();
	int selectedIndex = -1;
	/* 点击事件 */
	private View.OnClickListener tabClickListener = new TypeSelectClickListener(this);

	
}
