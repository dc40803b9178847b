/*
 * Lists discount merchants either near the current position or within a chosen area, and lets the
 * user change the query mode, merchant type and range through dialogs. initViews requests the type
 * list and binds the views. initData calls prepareData, which either requests nearby merchants or
 * calls filterShops. filterShops copies the merchants matching the selected type code from
 * allShops into shops, rebinds ShopAdapter to that list and posts message 2 to handler. Each
 * dialog listener and network or location callback is built with this fragment. onResume starts
 * locating at most once per fragment instance, after location services are on.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevik.android.fragment.fragment.YTBaseFragment;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.map.LocationHelper;
import com.brinevik.nmg.mbank.android.model.BranchBean;
import com.brinevik.nmg.mbank.android.model.ResponseBean;
import com.brinevik.nmg.mbank.android.model.VersionInfo;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.config2.UrlConfig;
import com.brinevik.nmg.mbank.config.AppConfig;
import com.brinevik.nmg.mbank.config.AppConstants;
import com.brinevik.net.ApiClient;
import com.brinevik.ui.ToastUtil;
import com.brinevik.ui.util.ContextUtils;

import java.util.ArrayList;
import java.util.List;

public class EShopeMerchantFragment extends YTBaseFragment implements
		View.OnClickListener {

	TitleBar topBar;
	RelativeLayout addressLayout, shopTypeLayout, distanceLayout;
	TextView addressTxt, shopTypeTxt, distanceTxt; // 查询方式(按距离,按区域) 商户类型
													// 距离
	ListView listView;
	ShopAdapter adapter;
	/** 所有商户列表 */
	List<BranchBean> allShops = new ArrayList<BranchBean>();
	/** 显示的商户列表 */
	List<BranchBean> shops = new ArrayList<BranchBean>();
	String shopTypeNames[]; // 商户类型名字列表
	String shopTypeCodes[]; // 商户类型编码列表
	/**
	 * Index into R.array.node_distance. The chosen entry with 米 appended becomes the range label.
	 */
	int distanceIndex = 0; // 距离
	int queryMode = 0; // 查询方式index 1 区域查找 0 距离查找
	int shopTypeIndex = 0; // 商户列表index
	/**
	 * posX and posY are the position put into the nearbyshop request. prepareData fills them from
	 * VersionInfo's getAppVersion and getServerVersion, and onResume treats a posX of "0.0" as not
	 * yet located.
	 */
	private String posY;
	String[] distanceValues;
	String posX;

	private LinearLayout bgLayout;

	private String townName;
	private String cityName;

	Handler handler = new EShopMerchantHandler(this);
	/**
	 * Set on the first onResume that finds location enabled, so later resumes never start locating
	 * again. The path for disabled location leaves it false.
	 */
	private boolean isChecked = false;

	@Override
	protected final void initViews() {
		super.initViews();
		// 获取商户列表信息
		ApiClient.postUrl(UrlConfig.getUrl("shanghuliebiao"),
				new TypeListCallback(this, ResponseBean.class));

		// The skin comes from the settings store under key "skin_type", defaulting to "1". A value
		// of "1" gives layout_background, "2" gives common_background, and any other value keeps
		// the layout's own background.
		SharedPreferences set = activity.getSharedPreferences(
				AppConfig.settingsStoreName, Context.MODE_PRIVATE);

		String type = set.getString("skin_type", "1"); // 首次获取皮肤的列表
		bgLayout = (LinearLayout) rootView.findViewById(R.id.linear_bg);
		if (type.equals("1")) {
			bgLayout.setBackgroundResource(R.drawable.layout_background);
		} else if (type.equals("2")) {
			bgLayout.setBackgroundResource(R.drawable.common_background);
		}

		// init view
		addressLayout = (RelativeLayout) rootView.findViewById(R.id.adress_layout);
		shopTypeLayout = (RelativeLayout) rootView.findViewById(R.id.shop_type_layout);
		distanceLayout = (RelativeLayout) rootView.findViewById(R.id.shopdinstance_layout);
		addressTxt = (TextView) rootView.findViewById(R.id.adress_Txt);
		shopTypeTxt = (TextView) rootView.findViewById(R.id.shopType_Txt);
		distanceTxt = (TextView) rootView.findViewById(R.id.shopdinstanceTxt);

		listView = (ListView) rootView.findViewById(R.id.node_listview);

		// Until shopTypeNames is set, the type label shows the first entry of the local
		// eshopemerchant_type array. After that it shows the name at shopTypeIndex.
		if (shopTypeNames == null) {
			String typeNames[] = getResources().getStringArray(
					R.array.eshopemerchant_type); // 商户类型名称列表
			String typeName = typeNames[0];
			shopTypeTxt.setText(typeName);
		} else {
			shopTypeTxt.setText(shopTypeNames[shopTypeIndex]);
		}

		// requestNearbyShops strips 米 again, so an entry 500 is shown as 500米 and sent as range
		// 500.
		String distance = getResources().getStringArray(R.array.node_distance)[distanceIndex];
		distanceTxt.setText(distance + "米");
	}

	@Override
	protected final void initListeners() {
		super.initListeners();
		addressLayout.setOnClickListener(this);
		shopTypeLayout.setOnClickListener(this);
		distanceLayout.setOnClickListener(this);
		listView.setOnItemClickListener(new ItemClickListener(this));

	}

	@Override
	protected final void initData() {
		super.initData();
		prepareData();
		View top = rootView.findViewById(R.id.topBar);
		topBar = new TitleBar(activity, top);
		topBar.setTitle("特惠商户");
		topBar.showLeftImage(backListener);
	}

	/** 初始化网络参数 */
	final void prepareData() {
		VersionInfo.getInstance();
		posX = VersionInfo.getInstance().getAppVersion();
		posY = VersionInfo.getInstance().getServerVersion();
		// Area mode shows 区域查找 and the city plus town names, then filters whatever allShops holds.
		// Distance mode with nothing loaded requests merchants and returns without filtering. Any
		// other case filters the loaded list.
		if (queryMode == 1) {
			addressTxt.setText("区域查找");
			distanceTxt.setText(cityName + townName);
		} else if (allShops.size() <= 0 || allShops == null) {
			requestNearbyShops();
			return;
		}
		filterShops();
	}

	/** 过滤不符合当前网点类型的商户 */
	final void filterShops() {
		// shops is cleared and bound to a fresh ShopAdapter before being refilled, so no rows from
		// the previous type remain.
		if (allShops != null) {
			if (shops != null) {
				shops.clear();
				adapter = new ShopAdapter(activity, shops);
				listView.setAdapter(adapter);
			}
			String id;
			// Without server type codes, the index itself is the code, so index 0 matches typeId
			// "0". The code "-1" keeps every merchant; a null type code (getBankTel) matches no other.
			if (shopTypeNames == null) {
				id = shopTypeIndex + "";
			} else {
				id = shopTypeCodes[shopTypeIndex];
			}
			// With shopTypeCodes {"-1","5"} and shopTypeIndex 1, only merchants whose getBankTel
			// is "5" are kept. The order and any duplicates of allShops are preserved.
			for (BranchBean tmp : allShops) {
				if (id.equals("-1")) {
					shops.add(tmp);
				} else if (id.equals(tmp.getBankTel())) {
					shops.add(tmp);
				}
			}
			handler.sendEmptyMessage(2);
		} else {
			ToastUtil.showShort(activity, "附近没有该行网点!");
		}

	}

	/** 请求附近的商户信息 */
	final void requestNearbyShops() {
		String range = distanceTxt.getText().toString();
		range = range.replace("米", "");
		// @boType is emptied and @posX, @posY and @range are filled in. MerchantListCallback2
		// handles the reply with BranchBean.class.
		String url = UrlConfig.getUrl("nearbyshop")
				.replace("@boType", "").replace("@posX", posX)
				.replace("@posY", posY).replace("@range", range);
		ApiClient.postUrl(url, new MerchantListCallback2(this,
				BranchBean.class));
	}

	@Override
	public final int getLayoutId() {
		return R.layout.eshopemerchant_layout;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.adress_layout:
			// Each row is made unclickable before its dialog opens, so repeated taps cannot stack
			// dialogs. setCancelable(false) means the dialog closes only through its buttons. In
			// these dialogs the 确定 action sits on the negative button and 取消 on the positive one.
			addressLayout.setClickable(false);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("请选择商户查询方式");
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setSingleChoiceItems(R.array.node_query_type, queryMode,
					new MerchantTypeSelectListener(this));
			builder.setNegativeButton("确定", new QueryTypeClickListener(this));
			builder.setPositiveButton("取消", new EnableDismissListener(this));
			builder.setCancelable(false);
			AlertDialog dialog = builder.create();
			dialog.show();
			break;
		case R.id.shop_type_layout:
			shopTypeLayout.setClickable(false);
			AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
			builder2.setTitle("请选择商户类型");
			builder2.setIcon(android.R.drawable.ic_dialog_info);
			// The choice list comes from the local array when no server names exist, and each
			// source has its own listener class.
			if (shopTypeNames == null) {
				builder2.setSingleChoiceItems(R.array.eshopemerchant_type,
						shopTypeIndex, new TypeSelectListener(this));
			} else {
				builder2.setSingleChoiceItems(shopTypeNames, shopTypeIndex,
						new TypeChoiceListener(this));
			}
			builder2.setNegativeButton("确定", new TypeConfirmListener(this));
			builder2.setPositiveButton("取消", new EnableDismissOnlyListener(this));
			builder2.setCancelable(false);
			AlertDialog dialog2 = builder2.create();
			dialog2.show();
			break;
		case R.id.shopdinstance_layout:
			distanceLayout.setClickable(false);
			// Distance mode picks a radius from node_distance. Area mode opens
			// NodeCityChoiceActivity with request code 21, and onActivityResult handles that
			// result.
			if (queryMode == 0) {
				AlertDialog.Builder builder3 = new AlertDialog.Builder(activity);
				builder3.setTitle("请选择商户查询方式");
				builder3.setIcon(android.R.drawable.ic_dialog_info);
				builder3.setSingleChoiceItems(R.array.node_distance,
						distanceIndex, new DistanceSelectListener2(this));
				builder3.setNegativeButton("确定",
						new DistanceConfirmListener3(this));
				builder3.setPositiveButton("取消",
						new DistanceCancelListener(this));
				builder3.setCancelable(false);
				AlertDialog dialog3 = builder3.create();
				dialog3.show();
			} else {
				Intent intent = new Intent(activity,
						NodeCityChoiceActivity.class);
				intent.putExtra("type", AppConstants.CITY_CHOICE_REQUEST);
				startActivityForResult(intent, 21);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 21: // 地区选择返回
			// A result with extras puts prvId, cityId and townID into the areashop URL and shows
			// the city name plus the town name, for example A and B as AB. Without extras the list
			// is emptied, and the label is reset and the row re-enabled only when an adapter
			// already exists.
			if (data != null && data.getExtras() != null) {
				Bundle bundle = data.getExtras();
				String id = bundle.getString("prvId");
				String cityid = bundle.getString("cityId");
				String townID = bundle.getString("townID");
				cityName = bundle.getString("cityName");
				townName = bundle.getString("townName");
				distanceLayout.setClickable(true);
				distanceTxt.setText(cityName + townName);
				String url = UrlConfig.getUrl("areashop")
						.replace("@prvCode", id).replace("@cityCode", cityid)
						.replace("@townCode", townID);
				ApiClient.postUrl(url, new ShopListCallback(this,
						AppState.class));
			} else {
				shops.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
					distanceTxt.setText("请选择地区");
					distanceLayout.setClickable(true);
				}
			}
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// With location services off, a non-cancelable prompt offers the settings, and isChecked
		// stays as it was so the check repeats on the next resume.
		if (!ContextUtils.isLocationEnabled(activity)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setCancelable(false);
			builder.setTitle("提示")
					.setMessage("未开启定位服务，是否现在开启？")
					.setNegativeButton("确定", new SettingsClickListener(this))
					.setPositiveButton("取消", new DismissClickListener(this))
					.show();
		} else {
			if (!isChecked) {
				if(posX.equals("0.0")){//如果已经定位成功则不再重新进行定位
					LocationHelper.getInstance(activity, new LocationCallback2(
							this)).startLocating();
				}
			}
			isChecked = true;
		}
	}

	/** 商户列表adapter **/
	final class ShopAdapter extends BaseAdapter {
		/**
		 * Holds the list passed to the constructor. filterShops passes the fragment's shops, so
		 * items added to that list later are what getCount and getView read.
		 */
		private List<BranchBean> shops = new ArrayList<BranchBean>();
		private Context context;
		private LayoutInflater inflater;

		public ShopAdapter(Context con, List<BranchBean> shops) {
			this.context = con;
			this.shops = shops;

		}

		@Override
		public final int getCount() {
			return this.shops.size();
		}

		@Override
		public final Object getItem(int arg0) {
			// Returns the position itself, not the BranchBean at that position.
			return arg0;
		}

		@Override
		public final long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup arg) {
			holder = new ViewHolder();
			inflater = LayoutInflater.from(this.context);
			// A row is inflated only when there is no view to reuse. A recycled row takes back the
			// holder stored in its tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.mb_node_item, null);
				holder.nameTxt = (TextView) convertView
						.findViewById(R.id.bank_name);
				holder.typeTxt = (TextView) convertView
						.findViewById(R.id.bank_type);
				holder.addressTxt = (TextView) convertView
						.findViewById(R.id.bank_address);
				holder.distanceTxt = (TextView) convertView
						.findViewById(R.id.bank_distance);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.nameTxt.setText(shops.get(position).getBankName());

			// Area mode hides the distance text. Rows show getPosY after 电话 and getBankType as the
			// address line.
			if (queryMode == 1) {
				holder.distanceTxt.setVisibility(View.GONE);
			}
			holder.distanceTxt.setText("距离："
					+ shops.get(position).getDistance());
			holder.typeTxt.setText("电话：" + shops.get(position).getPosY());
			holder.addressTxt.setText(shops.get(position).getBankType());

			return convertView;
		}

		private ViewHolder holder;

	}

	/**
	 * Caches the four TextViews of one list row, stored as that row view's tag.
	 */
	final static class ViewHolder {
		TextView nameTxt, typeTxt, addressTxt, distanceTxt;
	}
}
