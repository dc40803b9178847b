/*
 * Shows the details of one merchant taken from the fragment arguments and lets the user open its
 * location on a map, dial its phone number or open its web address. initData fills the labels from
 * the BranchBean, turns the remark into a website or the placeholder 无, and starts a background
 * thread for the picture. onClick reads the same shopInfo and website fields, so it relies on
 * initData having set them.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.android.fragment.fragment.YTBaseFragment;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.map.GaoDeMapActivity;
import com.brinevik.nmg.mbank.android.model.BranchBean;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.config.AppConfig;
import com.brinevik.ui.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EShopMessageFragment extends YTBaseFragment implements
		View.OnClickListener {

	private TitleBar topBar;
	private TextView nameTxt, detailTxt, messageTxt, addressTxt, phoneTxt, timeTxt,
			netTxt;
	private String nodeType; // 当前查询的网点类型
	private BranchBean shopInfo;// 商户信息对象

	private LinearLayout addressLayout, phoneLayout, netLayout;

	@Override
	public final int getLayoutId() {
		return R.layout.eshopmessage_layout;
	}

	@Override
	protected final void initViews() {
		super.initViews();
		// init view
		View top = rootView.findViewById(R.id.topBar);
		topBar = new TitleBar(activity, top);
		topBar.setTitle("商户信息");
		topBar.showLeftImage(backListener);
		nameTxt = (TextView) rootView.findViewById(R.id.name_txt);
		detailTxt = (TextView) rootView.findViewById(R.id.detail_txt);
		messageTxt = (TextView) rootView.findViewById(R.id.message_txt);
		addressTxt = (TextView) rootView.findViewById(R.id.adress_txt);
		phoneTxt = (TextView) rootView.findViewById(R.id.phone_txt);
		timeTxt = (TextView) rootView.findViewById(R.id.time_txt);
		netTxt = (TextView) rootView.findViewById(R.id.net_txt);

		addressLayout = (LinearLayout) rootView.findViewById(R.id.llayoutDizhi);
		phoneLayout = (LinearLayout) rootView.findViewById(R.id.llayoutDianhua);
		netLayout = (LinearLayout) rootView.findViewById(R.id.llayoutnet);

		image = (ImageView) rootView.findViewById(R.id.ivImage);
	}

	@Override
	protected final void initListeners() {
		super.initListeners();
		addressLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		netLayout.setOnClickListener(this);
	}

	@Override
	protected final void initData() {
		super.initData();
		// 获取商户信息和网点类型
		Bundle bundle = getArguments();
		nodeType = bundle.getString("nodeType");
		shopInfo = (BranchBean) bundle.getSerializable(AppConfig.SHOP_INFO_KEY);
		nameTxt.setText(shopInfo.getBankName());
		detailTxt.setText(shopInfo.getAtmType());
		messageTxt.setText(shopInfo.getAddress());

		// The labels follow the bean's getters as wired here, not their names: getBankType fills
		// the address row, getPosY fills the phone row that onClick dials, getTraficRoute fills
		// the time row and getRemark supplies the website.
		addressTxt.setText(shopInfo.getBankType());
		phoneTxt.setText(shopInfo.getPosY());
		timeTxt.setText(shopInfo.getTraficRoute());
		website = shopInfo.getRemark();

		if (!website.startsWith("http") && !website.startsWith("https")) {
			website = "http://" + website;
		}

		Pattern p = Pattern
				.compile("(http://|ftp://|https://|www){0,1}[^一-龥\\s]*?\\.(com|net|cn|me|tw|fr)[^一-龥\\s]*");
		Matcher matcher = p.matcher(website);
		if (!matcher.matches() || website.equals("http://")) {
			website = "无";
		}
		netTxt.setText(website);

		// getBankId gives the picture address. EShopImageLoader is built with this fragment and
		// runs on its own thread, off the UI thread.
		imageUrl = shopInfo.getBankId();// 获取展示图片的地址
		new Thread(new EShopImageLoader(EShopMessageFragment.this)).start();
	}

	ImageView image;
	String imageUrl;
	final Handler handler = new EShopImageHandler(EShopMessageFragment.this);

	private String website = "无";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llayoutDizhi:

			// The coordinates come from getTime, which is sent on as posX and must lie in 0–180,
			// and from getPosX, which is sent on as posY and must lie in 0–90. Values 116.4 and
			// 39.9 open GaoDeMapActivity, 200 for the first gives 坐标信息错误, and an empty one gives
			// 无坐标信息.
			if (shopInfo.getTime().isEmpty() || shopInfo.getPosX().isEmpty()) {
				ToastUtil.showShort(activity, "无坐标信息");
			} else if (!(Double.parseDouble(shopInfo.getTime()) >= 0
					&& Double.parseDouble(shopInfo.getTime()) <= 180)) {
				ToastUtil.showShort(activity, "坐标信息错误");
			} else if (!(Double.parseDouble(shopInfo.getPosX()) >= 0
					&& Double.parseDouble(shopInfo.getPosX()) <= 90)) {
				ToastUtil.showShort(activity, "坐标信息错误");
			} else {
				Intent intent = new Intent();
				Bundle mbundle = new Bundle();
				mbundle.putString("nodeName", shopInfo.getBankName());
				mbundle.putString("adressText", shopInfo.getBankType());
				mbundle.putString("bankType", nodeType);
				mbundle.putString("distance", shopInfo.getDistance());
				mbundle.putString("posX", shopInfo.getTime());
				mbundle.putString("posY", shopInfo.getPosX());
				intent.setClass(activity, GaoDeMapActivity.class);
				intent.putExtras(mbundle);
				activity.startActivity(intent);
			}
			break;
		case R.id.llayoutDianhua:
			// Hyphens are dropped when building the tel: URI, so 0000-1111 becomes 00001111.
			// ACTION_DIAL only opens the dialer with the number filled in.
			String num = phoneTxt.getText().toString().replace("-", "");
			Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri
					.parse("tel:" + num));
			String message = "拨打" + phoneTxt.getText().toString();
			message += "?";
			// Dialing waits for confirmation. EShopCallConfirmListener holds callIntent and sits
			// on the negative button labelled 确定, while 取消 has no listener and just closes the
			// dialog.
			AlertDialog AlertD = new AlertDialog.Builder(activity).setTitle("提示!")
					.setMessage(message).setNegativeButton("确定",
							new EShopCallConfirmListener(this, callIntent))
					.setPositiveButton("取消", null).create();
			AlertD.show();
			break;
		case R.id.llayoutnet:
			// 用浏览器打开网址
			if (!website.equals("无")) {
				Uri uri = Uri.parse(website);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(intent);
			}
			break;
		}
	}
}
