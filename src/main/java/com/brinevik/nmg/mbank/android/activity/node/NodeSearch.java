/*
 * Fragment for searching bank nodes either by distance around the current position (queryMode 0)
 * or by a region picked in NodeCityChoiceActivity (queryMode 1). Each click on a row opens a
 * non-cancellable dialog or the region picker. The dialog's listener classes write the chosen
 * indexes back into these package fields. Results arrive in nodes through response callbacks.
 * filterNodes then copies the nodes matching wangdianIndex into filteredNodes, which
 * NodeListAdapter shows. queryNodes reads its range from distanceText, so it relies on initViews
 * having set that label.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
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
import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.map.LocationHelper;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.model.BankNode;
import com.brinevik.nmg.mbank.android.model.VersionInfo;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.config2.UrlConfig;
import com.brinevik.nmg.mbank.config.AppConfig;
import com.brinevik.nmg.mbank.config.AppConstants;
import com.brinevik.ui.util.ContextUtils;

import java.util.ArrayList;
import java.util.List;

public class NodeSearch extends YTBaseFragment implements View.OnClickListener {

	/**
	 * Handler shared with callbacks. After the first load, filterNodes sends it code 2 for
	 * refreshes.
	 */
	Handler handler = new NodeSearchHandler(this);;
	private LinearLayout bgLayout;

	private String defaultCode="0";

	private TitleBar topBarHelper;
	RelativeLayout queryTypeLayout;
	RelativeLayout wangdianLayout;
	RelativeLayout nodeTypeLayout;
	TextView queryTypeText;
	TextView distanceText;
	TextView wangdianText;
	/** list of nodes */
	ListView nodeListView;
	NodeListAdapter adapter;

	/**
	 * Position in the node_distance array. It starts at 0, so initViews shows the first entry.
	 */
	int distanceIndex;
	/** 城市名称 */
	private String cityName;
	/** 区县名称 */
	private String townName;

	/** 网点列表 */
	List<BankNode> nodes = new ArrayList<BankNode>();
	List<BankNode> filteredNodes = new ArrayList<BankNode>();

	/**
	 * 0 selects search by distance and 1 search by region. It is also the preselected item in the
	 * query-type dialog.
	 */
	int queryMode = 0;
	/**
	 * -1 means all types. The wangdian_type array is read at wangdianIndex+1, so -1 maps to entry
	 * 0 and 2 maps to entry 3.
	 */
	int wangdianIndex = -1;
	/**
	 * Coordinates read from the VersionInfo singleton in refreshLocation and placed into the
	 * nearby query. onResume starts locating only while posX is "0.0".
	 */
	String posX;
	private String posY;
	/**
	 * Set on the first resume that finds location enabled, so locating starts at most once per
	 * fragment instance.
	 */
	private boolean locationRequested = false;

	@Override
	public final int getLayoutId() {
		return R.layout.nodesearch_layout;
	}

	@Override
	protected final void initViews() {
		super.initViews();
		// Skin choice from preferences, defaulting to "1". Any other value than 1 or 2 keeps the
		// layout's own background.
		String theme = context.getSharedPreferences(AppConfig.settingsStoreName, Context.MODE_PRIVATE)
				.getString("skin_type", "1");

		bgLayout = (LinearLayout) rootView.findViewById(R.id.linear_bg);
		if (theme.equals("1")) {
			bgLayout.setBackgroundResource(R.drawable.layout_background);
		} else if (theme.equals("2")) {
			bgLayout.setBackgroundResource(R.drawable.common_background);
		}
		nodeListView = (ListView) rootView.findViewById(R.id.node_listview);
		queryTypeLayout = (RelativeLayout) rootView.findViewById(R.id.nodeQueryTypeRL);
		wangdianLayout = (RelativeLayout) rootView.findViewById(R.id.wangdian);
		nodeTypeLayout = (RelativeLayout) rootView.findViewById(R.id.nodeTypeRL);
		queryTypeText = (TextView) rootView.findViewById(R.id.nodeQueryTypeText);
		distanceText = (TextView) rootView.findViewById(R.id.nodedistanceText);
		wangdianText = (TextView) rootView.findViewById(R.id.wangdianText);
		// The index is shifted by one because -1 stands for all types. With the initial -1 this
		// reads entry 0.
		String wangdianType = getResources().getStringArray(R.array.wangdian_type)[wangdianIndex+1];
		wangdianText.setText(wangdianType);
		String distanceType = getResources().getStringArray(
				R.array.node_distance)[distanceIndex];
		// The 米 suffix added here is removed again in queryNodes to recover the range.
		distanceText.setText(distanceType + "米");
	}

	@Override
	protected final void initListeners() {
		super.initListeners();
		queryTypeLayout.setOnClickListener(this);
		wangdianLayout.setOnClickListener(this);
		nodeTypeLayout.setOnClickListener(this);
		// click listener for node list
		nodeListView.setOnItemClickListener(new NodeItemClickListener(this));
	}

	@Override
	protected final void initData() {
		super.initData();
		// Loads the coordinates, then either sends a nearby query or re-filters the nodes already
		// held.
		refreshLocation();

		//初始化顶部标题和左侧按钮
		View include = rootView.findViewById(R.id.topBar);
		topBarHelper = new TitleBar(context, include);
		topBarHelper.setTitle("网点查询");
		topBarHelper.showLeftImage(backListener);
	}

	/**
	 * 刷新坐标
	 */
	final void refreshLocation() {
		VersionInfo versionInfo = VersionInfo.getInstance();

		posX = versionInfo.getAppVersion();
		posY = versionInfo.getServerVersion();

		// updated the selected city names
		if (queryMode == 1) {
			queryTypeText.setText("区域查找");
			distanceText.setText(cityName+townName);
		} else if (nodes.size() <= 0||nodes == null) {
			queryNodes();
			return;
		}

		filterNodes();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		// Request code 20 belongs to the region picker started in onClickNodeType.
		case 20:
			// A return with no extras clears the shown list. The label and row are only reset when
			// an adapter already exists.
			if (intent == null || intent.getExtras() == null) {
				// 没有选择区域
				filteredNodes.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
					distanceText.setText("请选择地区");
					nodeTypeLayout.setClickable(true);
				}
				return;
			}
			// A chosen region comes back with result code 20. Other result codes, even with
			// extras, change nothing.
			if (resultCode == 20) {
				// 选择区域
				Bundle bundle = intent.getExtras();
				String prvId = bundle.getString("prvId");
				String cityId = bundle.getString("cityId");
				String townID = bundle.getString("townID");
				cityName = bundle.getString("cityName");
				townName = bundle.getString("townName");
				nodeTypeLayout.setClickable(true);
				distanceText.setText(cityName + townName);
				// The URL template's placeholders are replaced in turn from the picker's ids, and
				// the branch type placeholder is left blank.
				String xml = UrlConfig.getUrl("ssxnode")
						.replace("@brchType", "")
						.replace("@prvCode", prvId)
						.replace("@cityCode", cityId)
						.replace("@townCode", townID);
				ApiClient.postUrl(xml, new NodeSearchListCallback(this, AppState.class));
			}
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nodeQueryTypeRL:
			queryType();
			break;
		case R.id.wangdian:
			onClickWangdian();
			break;
		case R.id.nodeTypeRL:
			onClickNodeType();
			break;
		}

	}

	/**网点查询方式*/
	private void queryType() {

		// The row stays disabled while the dialog is up. The dialog cannot be cancelled, so only
		// one of its buttons can close it.
		queryTypeLayout.setClickable(false);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("请选择网点查询方式");
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setSingleChoiceItems(R.array.node_query_type, queryMode, new QueryTypeSelectListener(this));
		// 取消 sits in the positive-button slot and 确定 in the negative slot, so the listeners follow
		// that swapped order.
		builder.setPositiveButton("取消", new QueryDismissListener(this));
		builder.setNegativeButton("确定",new QueryTypeConfirmListener(this));
		builder.setCancelable(false);
		builder.create().show();
	}

	/**按距离或区域选择*/
	private void onClickNodeType() {
		nodeTypeLayout.setClickable(false);

		// Distance mode opens a distance dialog. Region mode opens the picker activity, and its
		// result comes back in onActivityResult.
		if (queryMode == 0) {
			// 按距离
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("请选择网点查询方式");
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setSingleChoiceItems(R.array.node_distance, distanceIndex, new DistanceSelectListener(
					this));
			builder.setPositiveButton("取消", new DistanceDismissListener(this));
			builder.setNegativeButton("确定",
					new DistanceConfirmListener2(this));
			builder.setCancelable(false);
			builder.create().show();
		} else {
			// 按区域
			Intent intent = new Intent(context, NodeCityChoiceActivity.class);
			intent.putExtra("type", AppConstants.CITY_TYPE);
			NodeSearch.this.startActivityForResult(intent, 20);
		}
	}

	private void onClickWangdian() {
		wangdianLayout.setClickable(false);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("请选择网点查询方式");
		builder.setIcon(android.R.drawable.ic_dialog_info);
		// Preselects wangdianIndex+1, so the all-types value -1 highlights entry 0.
		builder.setSingleChoiceItems(R.array.wangdian_type, wangdianIndex+1, new ShopTypeSelectListener(this));
		builder.setPositiveButton("取消",new ShopTypeDismissListener(this));
		builder
		.setNegativeButton("确定", new ShopTypeConfirmListener(this));
		builder.setCancelable(false);
		builder.create().show();
	}

	/**
	 * fetch nodes nearby
	 */
	final void queryNodes() {
		// The range is the distance label with 米 removed, so 1000米 becomes 1000.
		String range = distanceText.getText().toString().replace("米", "");
		String advisorUrl = UrlConfig.getUrl("nearbynode")
				.replace("@brchType", "")
				.replace("@posX", posX)
				.replace("@posY",posY)
				.replace("@range",range);

		// The reply is handled by NodeSearchResponseCallback with BankNode as its type.
		ApiClient.postUrl(advisorUrl, new NodeSearchResponseCallback(this, BankNode.class));
	}

	/**
	 * filter nodes by type
	 */
	final void filterNodes() {
		// clear previous nodes
		if (filteredNodes != null) {
			// The new adapter wraps the same filteredNodes list, so the nodes added below are the
			// rows it shows.
			filteredNodes.clear();
			adapter = new NodeListAdapter(context,
					filteredNodes);
			nodeListView.setAdapter(adapter);
		}

		// String form of the type index, such as -1 or 3, compared with each node's bank type.
		String type = wangdianIndex + "";

		for (BankNode node : nodes) {

			// -1 keeps every node, whatever its type.
			if (type.equals("-1")) {
				filteredNodes.add(node);
			}
			if (node.getBankType().equals(type)) {
				filteredNodes.add(node);
			}
		}

		// AppConstants.dataLoaded is a shared static flag. The first filter only sets it, and
		// later ones send code 2 to the handler.
		if (AppConstants.dataLoaded) {
			// only do refresh
			handler.sendEmptyMessage(2);
		} else {
			AppConstants.dataLoaded = true;
		}

	}

	/** adapter of nodes list */
	final class NodeListAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		private ItemViewHolder holder;
		private List<BankNode> items = new ArrayList<BankNode>();
		private Context context;

		/**
		 * node list adapter
		 */
		public NodeListAdapter(Context context, List<BankNode> list) {
			this.context = context;
			// Keeps a reference to the caller's list, so changes made to filteredNodes show after
			// notifyDataSetChanged.
			items = list;
		}

		@Override
		public final int getCount() {
			return items.size();
		}

		@Override
		public final Object getItem(int position) {
			return position;
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			holder = new ItemViewHolder();
			inflater = LayoutInflater.from(context);
			// A row view is inflated once and then reused through the holder stored as its tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.mb_node_item, null);

				holder.nameText = (TextView) convertView.findViewById(R.id.bank_name);
				holder.typeText = (TextView) convertView.findViewById(R.id.bank_type);
				holder.addressText = (TextView) convertView.findViewById(R.id.bank_address);
				holder.distanceText = (TextView) convertView.findViewById(R.id.bank_distance);
				convertView.setTag(holder);

			} else {
				holder = (ItemViewHolder) convertView.getTag();
			}

			holder.nameText.setText(items.get(position).getBankName());
			holder.typeText.setText(items.get(position).getAtmType());
			holder.addressText.setText(items.get(position).getAddress());

			// In region mode the distance field is hidden.
			if (queryMode == 1) {
				holder.distanceText.setVisibility(View.GONE);
			}
			holder.distanceText.setText("距离：" + items.get(position).getDistance() + "米");

			return convertView;
		}
	}

	/**
	 * Caches a row's four text views so getView skips findViewById on recycled rows.
	 */
	static final class ItemViewHolder {
		TextView nameText;
		TextView typeText;
		TextView addressText;
		TextView distanceText;

	}

	@Override
	public void onResume() {
		super.onResume();
		// When location services are off, a non-cancellable dialog asks whether to open the
		// settings now.
		if (!ContextUtils.isLocationEnabled(context)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setCancelable(false);
			builder.setTitle("提示")
					.setMessage("未开启定位服务，是否现在开启？")
					.setNegativeButton("确定", new NetworkSettingsListener(this))
					.setPositiveButton("取消", new CancelDialogListener(this)).show();

		} else {

			// Locating starts only if no earlier resume has set the flag and posX still holds
			// "0.0".
			if (!locationRequested && posX.equals("0.0")) {
				LocationHelper.getInstance(context, new NodeSearchMapListener(this)).startLocating();
			}
			locationRequested = true;
		}
	}

}
