/*
 * Lets the user pick a province, a city and a district on three linked wheels for the area search.
 * onCreate reads the caller's type extra and starts ProvinceLoadTask on a new thread to fill
 * cityData. initWheels reads cityData.data, so it must not run before that load has finished.
 * Changes on the province wheel refill the city wheel, and changes on the city wheel refill the
 * district wheel, through fillCities and fillDistricts. The sure and cancel texts each get their
 * own listener.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevik.android.fragment.activity.YTFragmentActivity;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.model.AreaList;
import com.brinevik.nmg.mbank.widget.ArrayWheelAdapter;
import com.brinevik.nmg.mbank.widget.TextWheelAdapter;
import com.brinevik.nmg.mbank.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商圈选取页面
 */
public class NodeCityChoiceActivity extends YTFragmentActivity {

  /**
   * Its data field holds the area tree of sections, entries and items that every wheel reads.
   */
  NodeHolder cityData;
  TextView sureText, cancelText;
  YTFragmentActivity self;
  boolean dataLoaded = false;

  /**
   * Copied from the launching intent's type extra; 0 when the extra is absent.
   */
  int cityType = 0;

  private Handler handler = new CityChoiceHandler(this);

  /**
   * 初始化省、市、区县三级滚轮及确定、取消按钮
   */
  static void initWheels(NodeCityChoiceActivity activity) {
    WheelView countryWv = (WheelView) activity.findViewById(R.id.country);
    countryWv.setViewAdapter(activity.new CountryWheelAdapter(activity));
    WheelView cityWv = (WheelView) activity.findViewById(R.id.city);
    WheelView districtsWv = (WheelView) activity.findViewById(R.id.ccity);
    // The province wheel's changing listener is given the city wheel, and the city wheel's is
    // given the district wheel, so each level refreshes the one below it.
    countryWv.addChangingListener(new WheelChangedListener(activity, cityWv));
    countryWv.addScrollingListener(new CityWheelListener(activity, cityWv, countryWv, districtsWv));
    cityWv.addChangingListener(new TownWheelListener(activity, districtsWv, countryWv));
    cityWv.addScrollingListener(new NodeCityWheelListener(activity, districtsWv, countryWv, cityWv));
    districtsWv.addScrollingListener(new NodeCityScrollListener(activity));
    // The first province is selected, then the lower wheels are filled explicitly for province 0
    // and for the city wheel's current item.
    countryWv.setCurrentItem(0);
    activity.fillCities(cityWv, countryWv.getCurrentItem());
    activity.fillDistricts(districtsWv, countryWv.getCurrentItem(), cityWv.getCurrentItem());
    activity.sureText = (TextView) activity.findViewById(R.id.tv_sure);
    activity.sureText.setOnClickListener(new NodeCitySelectListener(activity, countryWv, cityWv, districtsWv));
    activity.cancelText = (TextView) activity.findViewById(R.id.tv_cancel);
    activity.cancelText.setOnClickListener(new NodeCityCancelListener(activity));
  }

  /**
   * 刷新市级滚轮
   */
  static void showCities(NodeCityChoiceActivity activity, WheelView cityWv, int cityIndex) {
    activity.fillCities(cityWv, cityIndex);
  }

  /**
   * 刷新区县滚轮
   */
  static void showDistricts(NodeCityChoiceActivity activity, WheelView districtsWv, int secIndex, int catIndex) {
    activity.fillDistricts(districtsWv, secIndex, catIndex);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.cities_layout);
    self = this;
    cityType = this.getIntent().getIntExtra("type", 0);
    cityData = new NodeHolder(handler, this);
    new Thread(new ProvinceLoadTask(cityData)).start();
  }


  /**
   * 省份滚轮适配器
   *
   */

  private final class CountryWheelAdapter extends TextWheelAdapter {
    private List<String> countryNames;//省份名称

    protected CountryWheelAdapter(Context context) {
      super(context, R.layout.country_layout);
      countryNames = new ArrayList<String>();
      removeDefaultStyle();
      // Each label is a section's getCode value, kept in section order, so a wheel index equals a
      // section index in cityData.data.
      List<AreaList.Section> sections = cityData.data.getSections();
      for (AreaList.Section section : sections) {
        countryNames.add(section.getCode());
      }
    }

    @Override
    public final int getItemsCount() {
      return countryNames.size();
    }

    @Override
    public final View getItem(int index, View view, ViewGroup viewGroup) {
      return super.getItem(index, view, viewGroup);
    }

    @Override
    protected final CharSequence getItemText(int index) {
      return countryNames.get(index);
    }
  }

  /**
   * 市级
   */
  void fillCities(final WheelView cityWv, int cityIndex) {
    String[] cityArr = new String[0];
    // cityIndex is a section index. A null entry list leaves the city wheel empty.
    List<AreaList.Category> areas = cityData.data.getSections().get(cityIndex).getEntries();
    int areaSize = 0;
    if (areas != null) {
      areaSize = areas.size();
      cityArr = new String[areaSize];//长度取该省的市级个数
      for (int j = 0; j < areaSize; j++) {
        cityArr[j] = areas.get(j).getSubtitle();
      }
    }
    ArrayWheelAdapter countryAdapter = new ArrayWheelAdapter<>(this, cityArr);
    countryAdapter.applyItemStyle();
    cityWv.setViewAdapter(countryAdapter);
    // The wheel ends at item 0; e.g. with 5 cities it is set to 2 and then to 0.
    cityWv.setCurrentItem(areaSize / 2);
    cityWv.setCurrentItem(0);
  }

  /**
   * secIndex selects the province and catIndex the city within it.
   */
  void fillDistricts(final WheelView districtsWv, int secIndex, int catIndex) {
    AreaList.Section section = cityData.data.getSections().get(secIndex);
    String[] cityArr = new String[0];
    int areaSize = 0;
    // A province with no city entries gives an empty district wheel.
    if (section.getEntries() != null && section.getEntries().size() != 0) {
      List<AreaList.Entry> cities = section.getEntries().get(catIndex).getItems();
      areaSize = cities.size();
      // Index 0 is 全部区县, so a wheel index i above 0 stands for cities.get(i - 1); e.g. 3 districts
      // give an array of 4.
      cityArr = new String[areaSize + 1];//第一项为全部区县
      cityArr[0] = "全部区县";
      for (int j = 0; j < areaSize; j++) {
        cityArr[j + 1] = cities.get(j).getKey();
      }
    }
    ArrayWheelAdapter countryAdapter = new ArrayWheelAdapter<>(this, cityArr);
    countryAdapter.applyItemStyle();
    districtsWv.setViewAdapter(countryAdapter);
    districtsWv.setCurrentItem(0);
  }
}
