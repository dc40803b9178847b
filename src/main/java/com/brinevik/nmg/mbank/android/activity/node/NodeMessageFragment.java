/*
 * Shows the name, time, address and phone of one BankNode passed in the fragment arguments.
 * initViews finds the text views and the address and phone rows, and initListeners gives both rows
 * the same click listener. initData sets up the title bar and fills the texts.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.android.fragment.fragment.YTBaseFragment;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.model.BankNode;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.config.AppConfig;

public class NodeMessageFragment extends YTBaseFragment{

	private TextView nameText,timeText,addressText;
	TextView telText;
	TitleBar topBar;
	BankNode nodeInfo;
	
	private LinearLayout addressLayout,phoneLayout;
	@Override
	public final int getLayoutId() {
		return R.layout.nodemessage_layout;
	}
	@Override
    protected final void initViews() {
		super.initViews();
		//init控件
		nameText = (TextView) rootView.findViewById(R.id.node_name);
		timeText = (TextView) rootView.findViewById(R.id.time_text);
		addressText = (TextView) rootView.findViewById(R.id.node_Address_text);
		telText = (TextView) rootView.findViewById(R.id.node_tel_text);
		addressLayout = (LinearLayout) rootView.findViewById(R.id.adress_linear);
		phoneLayout = (LinearLayout) rootView.findViewById(R.id.phone_linear);
	}
	@Override
    protected final void initListeners() {
		super.initListeners();
		//点击View注册事件
		addressLayout.setOnClickListener(clickListener);
		phoneLayout.setOnClickListener(clickListener);
	}
	

	@Override
    protected final void initData() {
		super.initData();
		//加载topBar
		View top = rootView.findViewById(R.id.topBar);
		topBar = new TitleBar(activity, top);
		topBar.setTitle("详细信息");
		topBar.showLeftImage(backClickListener);
		
		//加载数据
		nodeInfo = (BankNode) getArguments().getSerializable(AppConfig.NODE_INFO_KEY);
		nameText.setText(nodeInfo.getBankName());
		timeText.setText(nodeInfo.getTime());
		addressText.setText(nodeInfo.getAddress());
		telText.setText(nodeInfo.getBankTel());
	}
	
	/**
	 * Built when the fragment is constructed, before initListeners attaches it to both rows.
	 */
	private View.OnClickListener clickListener = new NodeMessageClickListener(this);
	
}
