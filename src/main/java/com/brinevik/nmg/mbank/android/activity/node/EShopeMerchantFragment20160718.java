/*
 * Shows discount merchants either near the user or in a chosen area, filtered by merchant type.
 * initViews requests the type list and sets the header labels, and initData calls initQuery.
 * initQuery either fetches nearby shops from the server or filters the cached nearbyShops into
 * filteredShops, which is the list the adapter shows. The three header layouts open choice dialogs
 * or, in area mode, the city picker, whose result returns through onActivityResult with request
 * code 21. Server replies, dialog choices and location results are handled by separate callback
 * and listener classes, each built with this fragment.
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
import com.brinevik.net.ApiClient;
import com.brinevik.ui.ToastUtil;
import com.brinevik.ui.util.ContextUtils;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.map.LocationHelper;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.model.BranchBean;
import com.brinevik.nmg.mbank.android.model.ResponseBean;
import com.brinevik.nmg.mbank.android.model.VersionInfo;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.common.AppConfig;
import com.brinevik.nmg.mbank.common.AppConstants;
import com.brinevik.nmg.mbank.config2.UrlConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 特惠商户
 */
public class EShopeMerchantFragment20160718 extends YTBaseFragment implements View.OnClickListener {

  RelativeLayout addressLayout;// 查询方式布局
  RelativeLayout typeLayout;// 分类查询布局
  RelativeLayout distanceLayout;// 距离查询布局
  TextView addressText;// 查询方式文本
  TextView distanceText;// 距离文本
  TextView typeText;// 分类文本
  private LinearLayout backgroundLayout;
  /**
   * Set from the city picker result and joined to form the area label.
   */
  private String selectedCity;
  private String selectedTown;
  ListView shopList;
  /**
   * typeNames and typeValues are read at the same typeIndex: the dialog shows typeNames and
   * showNearbyShops filters by typeValues. While typeNames is null, the resource array
   * eshopemerchant_type supplies the names.
   */
  String[] typeNames;
  String[] typeValues;
  String[] distanceNames;
  MerchantAdapter merchantAdapter;

  List<BranchBean> nearbyShops = new ArrayList<>();// 我的地址的附近商户
  List<BranchBean> filteredShops = new ArrayList<>();//按类型筛选后的商户列表
  TitleBar topBar;
  /**
   * Index into R.array.node_distance; initViews shows that entry with 米 appended.
   */
  int distanceIndex = 0;// 距离索引
  int queryMode = 0;// 当前查询模式  0--附近  1--区域
  int typeIndex = 0;// 分类索引
  /**
   * Both coordinates are strings, and onResume treats a longitude of "0.0" as not yet located.
   */
  private String latitude;//纬度
  String longitude;//经度

  /**
   * handler结果转接器。
   *
   */
  Handler handler = new ResultHandler(this);

  /**
   * 初始化查询
   */
  final void initQuery() {
    //读取当前坐标
    VersionInfo.getInstance();
    // The coordinates are read again from the VersionInfo singleton's getAppVersion and
    // getServerVersion values on every query.
    longitude = VersionInfo.getInstance().getAppVersion();
    latitude = VersionInfo.getInstance().getServerVersion();
    // Area mode only relabels the header and then filters the cached nearbyShops like nearby mode
    // does; the area results are requested from onActivityResult.
    if (queryMode == 1) {//区域查询
      addressText.setText("区域查找");
      distanceText.setText(selectedCity + selectedTown);
    } else if (nearbyShops.size() <= 0 || nearbyShops == null) {
      //还没有附近商户时向服务器获取
      fetchNearbyShops();
      // Returns without filtering; the fetched list is handled by MerchantListCallback.
      return;
    }
    showNearbyShops();
  }

  /**
   * 按所选分类筛选附近商户并刷新列表，分类值为-1时显示全部
   */
  final void showNearbyShops() {
    //将筛选后的数据发更新列表
    if (nearbyShops != null) {
      // The adapter wraps filteredShops itself rather than a copy, so shops added below appear
      // once the adapter is notified. A fresh adapter is set on every call.
      if (filteredShops != null) {
        filteredShops.clear();
        merchantAdapter = new MerchantAdapter(activity,filteredShops);
        shopList.setAdapter(merchantAdapter);
      }
    String strType;
    // Without server type names the dialog index is used as the value, e.g. typeIndex 2 gives "2".
    // With server names typeValues supplies the value, e.g. an entry of "-1" keeps every shop.
    if (typeNames == null){
      strType = typeIndex + "";
    }else {
      strType = typeValues[typeIndex];
    }
    for (BranchBean shop : nearbyShops) {
      // "-1" keeps every shop. Any other value keeps a shop only when its getBankTel() equals it,
      // so a null getBankTel() matches nothing.
      if (strType.equals("-1")) {
          filteredShops.add(shop);
      } else if (strType.equals(shop.getBankTel())) {
        filteredShops.add(shop);
      } 
    }
      // Sent only after the loop, so the message always sees the full filtered list.
      handler.sendEmptyMessage(2);
    } else {
      // Reached only when nearbyShops is null.
      ToastUtil.showShort(activity, "附近没有该行网点!");
    }
  }

  /**
   * 向服务器获取附近网点
   */
  final void fetchNearbyShops() {
    // The label is built in initViews as the array entry plus 米, e.g. "500米" becomes "500" for the
    // @range placeholder.
    String dis = distanceText.getText().toString().replace("米", "");
    // @boType is filled with an empty string, so the request carries no type; type filtering is
    // done locally in showNearbyShops.
    String url = UrlConfig.getUrl("nearbyshop").replace("@boType", "").replace("@posX", longitude).replace("@posY", latitude).replace("@range", dis);
    ApiClient.postUrl(url, new MerchantListCallback(this, BranchBean.class));
  }

  /**
   * Binds each BranchBean to an mb_node_item row and reads the fragment's queryMode to hide
   * distances in area mode.
   */
  final class MerchantAdapter extends BaseAdapter {

    private List<BranchBean> list = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private ShopViewHolder holder;

    public MerchantAdapter(Context context, List<BranchBean> items) {
      this.context = context;
      this.list = items;
    }

    @Override
    public final int getCount() {
      return list.size();
    }

    @Override
    public final Object getItem(int pos) {
      // Returns the position boxed, not the bean, so a caller must index the list itself.
      return pos;
    }

    @Override
    public final long getItemId(int pos) {
      return pos;
    }

    @Override
    public final View getView(int pos, View v, ViewGroup parent) {
      // A new holder is made on each call but is replaced by the tagged one when a row is
      // recycled.
      holder = new ShopViewHolder();
      inflater = LayoutInflater.from(context);
      if (v == null) {
        v = inflater.inflate(R.layout.mb_node_item, null);
        holder.nameView = (TextView) v.findViewById(R.id.bank_name);
        holder.typeView = (TextView) v.findViewById(R.id.bank_type);

        holder.addressView = (TextView) v.findViewById(R.id.bank_address);
        holder.distanceView = (TextView) v.findViewById(R.id.bank_distance);
        v.setTag(holder);
      } else {
        holder = (ShopViewHolder) v.getTag();
      }
      holder.nameView.setText(list.get(pos).getBankName());
      //按区域查询的时候不该显示距离
      if (queryMode == 1) {
        holder.distanceView.setVisibility(View.GONE);
      }
      holder.distanceView.setText(
          "距离：" + list.get(pos).getDistance());
      // The row labelled 电话 shows getPosY, and the address row shows getBankType.
      holder.typeView.setText("电话："+list.get(pos).getPosY());
      holder.addressView.setText(list.get(pos).getBankType());
      return v;
    }
  }

  static final class ShopViewHolder {

    TextView nameView;
    TextView typeView;
    TextView addressView;
    TextView distanceView;
  }

  @Override
  public final int getLayoutId() {
    return R.layout.eshopemerchant_layout;
  }

  @Override
  protected final void initViews() {
    super.initViews();
    // The type list is requested before any view is looked up; its reply goes to NodeTypeCallback.
    ApiClient.postUrl(UrlConfig.getUrl("shanghuliebiao"),
            new NodeTypeCallback(this, ResponseBean.class));
    SharedPreferences sp = activity.getSharedPreferences(AppConfig.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    // Skin "1" is the default when none is stored. Any value other than "1" or "2" leaves the
    // layout's own background.
    String skin_type = sp.getString("skin_type", "1");
    backgroundLayout = (LinearLayout) rootView.findViewById(R.id.linear_bg);
    if (skin_type.equals("1")) {
      backgroundLayout.setBackgroundResource(R.drawable.layout_background);
    } else if (skin_type.equals("2")) {
      backgroundLayout.setBackgroundResource(R.drawable.common_background);
    }
    // 初始化控件
    addressLayout = (RelativeLayout) rootView.findViewById(R.id.adress_layout);
    typeLayout = (RelativeLayout) rootView.findViewById(R.id.shop_type_layout);
    distanceLayout = (RelativeLayout) rootView.findViewById(R.id.shopdinstance_layout);
    addressText = (TextView) rootView.findViewById(R.id.adress_Txt);
    typeText = (TextView) rootView.findViewById(R.id.shopType_Txt);
    distanceText = (TextView) rootView.findViewById(R.id.shopdinstanceTxt);
    shopList = (ListView) rootView.findViewById(R.id.node_listview);
    // Until type names arrive, the first resource entry is shown whatever typeIndex holds.
    if (typeNames == null) {
      String[] names = getResources().getStringArray(R.array.eshopemerchant_type);
      String type = names[0];
      typeText.setText(type);
    } else {
      typeText.setText(typeNames[typeIndex]);
    }
    String[] distances = getResources().getStringArray(R.array.node_distance);
    String distance = distances[distanceIndex];
    // fetchNearbyShops strips the 米 suffix again before using the number.
    distanceText.setText(distance + "米");
  }

  @Override
  protected final void initListeners() {
    super.initListeners();

    addressLayout.setOnClickListener(this);

    typeLayout.setOnClickListener(this);

    distanceLayout.setOnClickListener(this);

    shopList.setOnItemClickListener(new MerchantItemClickListener(this));
  }

  @Override
  protected final void initData() {
    super.initData();
    // initQuery reads distanceText and addressText, so it needs the views found in initViews. The
    // title bar is set up only after the query has been sent.
    initQuery();
    View titleBar = rootView.findViewById(R.id.topBar);
    topBar = new TitleBar(activity, titleBar);
    topBar.setTitle("特惠商户");
    topBar.showLeftImage(backClickListener);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // 21 is the request code that onClick passes when it starts NodeCityChoiceActivity.
      case 21:
        if (data != null && data.getExtras() != null) {
          Bundle bundle = data.getExtras();
          String prvId = bundle.getString("prvId");
          String cityId = bundle.getString("cityId");
          String townID = bundle.getString("townID");
          selectedCity = bundle.getString("cityName");
          selectedTown = bundle.getString("townName");
          // Re-enables the header that onClick disabled before opening the picker.
          distanceLayout.setClickable(true);
          distanceText.setText(selectedCity + selectedTown);
          // The province, city and town ids fill the areashop URL placeholders, and the reply goes
          // to MerchantRefreshCallback.
          String url = UrlConfig.getUrl("areashop").replace("@prvCode", prvId).replace("@cityCode", cityId).replace("@townCode", townID);
          ApiClient.postUrl(url, new MerchantRefreshCallback(this, AppState.class));
        } else {
          // With no result the shown list is emptied. The label and the click state are reset only
          // when an adapter already exists.
          filteredShops.clear();
          if (merchantAdapter != null) {
            merchantAdapter.notifyDataSetChanged();
            distanceText.setText("请选择地区");
            distanceLayout.setClickable(true);
          }
        }
        break;
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.adress_layout://查询方式选择
        // Each header disables itself before its dialog opens, so a second tap cannot stack
        // dialogs. None of the dialogs can be closed with back or an outside tap.
        addressLayout.setClickable(false);
        AlertDialog.Builder addressBuilder = new AlertDialog.Builder(activity);
        addressBuilder.setTitle("请选择商户查询方式");
        addressBuilder.setIcon(android.R.drawable.ic_dialog_info);
        // queryMode is preselected: 0 for nearby, 1 for area.
        addressBuilder.setSingleChoiceItems(
            R.array.node_query_type,
            queryMode,
            new QueryTypeSelectListener2(EShopeMerchantFragment20160718.this));
        addressBuilder.setNegativeButton(
            "确定", new QueryTypeConfirmListener2(EShopeMerchantFragment20160718.this));
        addressBuilder.setPositiveButton(
            "取消", new ResetClickListener(EShopeMerchantFragment20160718.this));
        addressBuilder.setCancelable(false);
        addressBuilder.create().show();
        return;
      case R.id.shop_type_layout:// 分类查询按钮
        typeLayout.setClickable(false);
        AlertDialog.Builder typeBuilder = new AlertDialog.Builder(activity);
        typeBuilder.setTitle("请选择商户类型");
        typeBuilder.setIcon(android.R.drawable.ic_dialog_info);
        // The resource names and the server names get different selection listeners.
        if (typeNames == null) {
          typeBuilder.setSingleChoiceItems(
              R.array.eshopemerchant_type, typeIndex, new QueryTypeListener(EShopeMerchantFragment20160718.this));
        } else {
          typeBuilder.setSingleChoiceItems(
              typeNames, typeIndex, new QueryModeListener(EShopeMerchantFragment20160718.this));
        }
        typeBuilder.setNegativeButton(
            "确定", new ConfirmTypeListener(EShopeMerchantFragment20160718.this));
        typeBuilder.setPositiveButton(
            "取消", new CancelTypeListener(EShopeMerchantFragment20160718.this));
        typeBuilder.setCancelable(false);
        typeBuilder.create().show();
        return;
      case R.id.shopdinstance_layout:// 距离查询按钮
        distanceLayout.setClickable(false);
        // Nearby mode picks a radius from node_distance; area mode opens the city picker and waits
        // for request code 21.
        if (queryMode == 0) {
          AlertDialog.Builder distanceBuilder = new AlertDialog.Builder(activity);
          distanceBuilder.setTitle("请选择商户查询方式");
          distanceBuilder.setIcon(android.R.drawable.ic_dialog_info);
          distanceBuilder.setSingleChoiceItems(
              R.array.node_distance,
              distanceIndex,
              new DistanceChoiceListener(EShopeMerchantFragment20160718.this));
          distanceBuilder.setNegativeButton(
              "确定", new DistanceConfirmListener(EShopeMerchantFragment20160718.this));
          distanceBuilder.setPositiveButton(
              "取消", new CancelDistanceListener(EShopeMerchantFragment20160718.this));
          distanceBuilder.setCancelable(false);
          distanceBuilder.create().show();
        } else {
          Intent intent = new Intent(activity,
                  NodeCityChoiceActivity.class);
          intent.putExtra("type",AppConstants.CITY_CHOICE_TYPE);
          startActivityForResult(intent,21);
        }
        return;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    //判断定位功能是否开启，否则请求打开定位
    if (!ContextUtils.isLocationEnabled(activity)) {
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setCancelable(false);
      builder.setTitle("提示")
          .setMessage("未开启定位服务，是否现在开启？")
          .setNegativeButton(
              "确定",
              new OpenLocationListener(this))
          .setPositiveButton(
              "取消",
              new CancelLocationListener(this))
          .show();
    } else {
      // Locating starts at most once per fragment, and only while longitude is still "0.0".
      if (!locationResolved && longitude.equals("0.0")) {
        LocationHelper.getInstance(activity, new LocationCallback(this)).startLocating();
      }
      // Set after any resume with location enabled, even when locating was skipped.
      this.locationResolved = true;
    }
  }

  /**
   * Stays false until the first onResume that finds location services enabled.
   */
  private boolean locationResolved = false;

}
