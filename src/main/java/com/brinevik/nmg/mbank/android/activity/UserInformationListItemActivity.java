/*
 * Detail screen for one information item: initView reads topTitle, title, detail and date from the
 * launching intent and shows them in the title bar and three views, with the detail rendered by
 * ImageTextView. The four bottom tab icons share one tab listener, and the title bar's left image
 * gets a FinishClickListener bound to this screen.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevik.android.activity.BaseActivity;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.textview.ImageTextView;

/**
 * 我的信息列表项Activity
 */
public class UserInformationListItemActivity extends BaseActivity {

	private TitleBar topBar;
	private String topTitle;
	private String title;
	private String detail;
	private String date;
	private TextView titleView;
	private ImageTextView detailView;
	private TextView timeView;
	AppState session = AppState.getInstance();
	// 预设置图片选中状态。
	int selectedTab = -1;
	private View.OnClickListener tabClickListener = new UserInfoTabClickListener(
			this);
	private ImageView favorIcon;
	private ImageView mbankIcon;
	private ImageView lifeIcon;
	private ImageView financeIcon;

	@Override
	protected final int getLayoutId() {
		return R.layout.user_information_listitem_layout;
	}

	@Override
	protected final void initView() {
		Intent i = getIntent();
		favorIcon = (ImageView) findViewById(R.id.ivFavor);
		mbankIcon = (ImageView) findViewById(R.id.ivMbank);
		lifeIcon = (ImageView) findViewById(R.id.ivLife);
		financeIcon = (ImageView) findViewById(R.id.ivFinance);
		
		// Life is the only icon given its selected image, so this screen always highlights it,
		// unlike WebViewAct, which follows the stored skin type.
		favorIcon.setImageResource(R.drawable.main_tab_favor_normal);
		mbankIcon.setImageResource(R.drawable.main_tab_mbank_normal);
		lifeIcon.setImageResource(R.drawable.main_tab_life_selected);
		financeIcon.setImageResource(R.drawable.main_tab_finance_normal);
		
		favorIcon.setOnClickListener(tabClickListener);
		mbankIcon.setOnClickListener(tabClickListener);
		lifeIcon.setOnClickListener(tabClickListener);
		financeIcon.setOnClickListener(tabClickListener);
		
		lifeIcon.setImageResource(R.drawable.main_tab_life_selected);
		// The extras are read without defaults, so a missing one reaches its view as null.
		topTitle = i
				.getStringExtra("topTitle");
		title = i
				.getStringExtra("title");
		detail = i
				.getStringExtra("detail");
		date = i
				.getStringExtra("date");
		// 设置头标题
		View titleBarView = findViewById(R.id.topBar);
		topBar = new TitleBar(activity, titleBarView);
		topBar.setTitle(topTitle);
		topBar.showLeftImage(new FinishClickListener(
				this));
		titleView =(TextView)findViewById(R.id.tvInformationItemTitle);
		detailView=(ImageTextView)findViewById(R.id.tvInformationItemDetails);
		timeView=(TextView)findViewById(R.id.tvInformationItemTime);
		detailView.setTextColor(Color.BLACK);
		titleView.setText(title);
		detailView.setImageText(detail);
		timeView.setText(date);
	}

	@Override
	protected final void initListener() {
		
	}

	@Override
	protected final void initData() {

	}
}
