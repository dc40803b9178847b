package com.brinevik.nmg.mbank.android.fragment.fragment.favor;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinevik.android.fragment.activity.YTFragmentActivity;
import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.LoginActivity;
import com.brinevik.nmg.mbank.android.adapter.mbank.WebViewAdapter;
import com.brinevik.nmg.mbank.android.fragment.fragment.WebViewFragment;
import com.brinevik.nmg.mbank.android.fragment.fragment.life.information.BankInformationFragment;
import com.brinevik.nmg.mbank.android.fragment.fragment.life.information.ChargesInformationFragment;
import com.brinevik.nmg.mbank.android.fragment.fragment.life.information.PreferentialInformationFragment;
import com.brinevik.nmg.mbank.android.fragment.fragment.life.information.ProductInformationFragment;
import com.brinevik.nmg.mbank.android.state.AppState;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Builds the ad banner and routes banner taps. Listeners reach the context and activity through
 * the statics, and each showBanner call replaces them.
 */
public final class FavorBannerHelper
{
  static Context context;
  private static YTFragmentActivity activity;

  public static void showBanner(Context paramContext, ArrayList<Drawable> paramArrayList, ViewPager paramViewPager, ViewGroup paramViewGroup, List<ADInformationItem> paramList)
  {
    context = paramContext;
    // The context must be a YTFragmentActivity, or this cast throws.
    activity = (YTFragmentActivity)paramContext;
    if (paramArrayList.size() > 0)
    {
      // One indicator dot per image, and only the first dot starts focused.
      ImageView[] arrayOfImageView = new ImageView[paramArrayList.size()];
      WebViewAdapter localWebViewAdapter = new WebViewAdapter(paramContext, paramArrayList, paramList);
      for (int i = 0; i < arrayOfImageView.length; i++)
      {
        ImageView localImageView = new ImageView(paramContext);
        // These 10x10 params are replaced by the wrap-content params passed to addView.
        localImageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
        arrayOfImageView[i] = localImageView;
        if (i == 0)
          arrayOfImageView[i].setImageDrawable(paramContext.getResources().getDrawable(R.drawable.tip_focuse));
        else
          arrayOfImageView[i].setImageDrawable(paramContext.getResources().getDrawable(R.drawable.tip_nofocuse));
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(-2, -2));
        localLayoutParams.leftMargin = 5;
        localLayoutParams.rightMargin = 5;
        paramViewGroup.addView(localImageView, localLayoutParams);
      }
      paramViewPager.setAdapter(localWebViewAdapter);
      paramViewPager.setOnTouchListener(new FavorBannerTouchListener(paramViewPager, paramList, paramArrayList));
      paramViewPager.setOnPageChangeListener(new FavorBannerPageChangeListener(arrayOfImageView, paramArrayList, paramContext));
      // The listeners map positions with % image count. Starting at 100 × count leaves room to
      // swipe backward: 3 images start at 300, and 300 % 3 = 0 matches the focused first dot.
      if (paramArrayList.size() == 1)
        paramViewPager.setCurrentItem(0);
      else
        paramViewPager.setCurrentItem(100 * paramArrayList.size());
    }
    else
    {
      // With no images, no dots or listeners are added, and 100 × 0 keeps the pager at 0.
      paramViewPager.setAdapter(new WebViewAdapter(paramContext, paramArrayList, paramList));
      paramViewPager.setCurrentItem(100 * paramArrayList.size());
    }
  }

  /**
   * Type "1" opens an in-app page chosen by adType. Any other type opens webUrl joined to
   * ApiClient.baseUrl in a WebViewFragment. A loginFlag of "0" skips the login check. Otherwise a
   * logged-out user is sent to LoginActivity, with a code or URL first saved through setPayUrl.
   */
  public static void handleBannerClick(ADInformationItem paramADInformationItem)
  {
    String str1 = paramADInformationItem.getType();
    AppState localAppState = AppState.getInstance();
    if (str1.equals("1"))
    {
      String str4 = paramADInformationItem.getAdType();
      String str5 = paramADInformationItem.getLoginFlag();
      // A non-numeric adType throws NumberFormatException. Numeric values not listed below do
      // nothing.
      switch (Integer.parseInt(str4))
      {
      case 4:
        if ((str5.equals("0")) || (localAppState.isLoggedIn()))
        {
          BankInformationFragment localBankInformationFragment = new BankInformationFragment(activity);
          activity.addFragment(localBankInformationFragment, true);
        }
        else
        {
          // Each information page saves its own code: 270001 for case 2, 270002 for case 3, 270003
          // for case 4, 270004 for case 5.
          localAppState.setPayUrl("270003");
          Intent localIntent = new Intent(activity, LoginActivity.class);
          activity.startActivity(localIntent);
        }
        break;
      case 2:
        if ((str5.equals("0")) || (localAppState.isLoggedIn()))
        {
          ProductInformationFragment localProductInformationFragment = new ProductInformationFragment(activity);
          activity.addFragment(localProductInformationFragment, true);
        }
        else
        {
          localAppState.setPayUrl("270001");
          Intent localIntent = new Intent(activity, LoginActivity.class);
          activity.startActivity(localIntent);
        }
        break;
      case 3:
        if ((str5.equals("0")) || (localAppState.isLoggedIn()))
        {
          ChargesInformationFragment localChargesInformationFragment = new ChargesInformationFragment(activity);
          activity.addFragment(localChargesInformationFragment, true);
        }
        else
        {
          localAppState.setPayUrl("270002");
          Intent localIntent = new Intent(activity, LoginActivity.class);
          activity.startActivity(localIntent);
        }
        break;
      case 5:
        if ((str5.equals("0")) || (localAppState.isLoggedIn()))
        {
          PreferentialInformationFragment localPreferentialInformationFragment = new PreferentialInformationFragment(activity);
          activity.addFragment(localPreferentialInformationFragment, true);
        }
        else
        {
          localAppState.setPayUrl("270004");
          Intent localIntent = new Intent(activity, LoginActivity.class);
          activity.startActivity(localIntent);
        }
        break;
      case 7:
        String str6 = paramADInformationItem.getName();
        String str7 = paramADInformationItem.getContent();
        String str8 = paramADInformationItem.getBtnName();
        String str9 = paramADInformationItem.getWebUrl();
        // Here a logged-out user still sees the page when btnName is non-empty. Only an empty
        // btnName forces login.
        if ((str5.equals("0")) || (localAppState.isLoggedIn()))
        {
          ADInformationFragment localADInformationFragment2 = new ADInformationFragment(str6, str7, str8, str9);
          activity.addFragment(localADInformationFragment2, true);
        }
        else if (!StringUtils.isEmpty(str8))
        {
          ADInformationFragment localADInformationFragment1 = new ADInformationFragment(str6, str7, str8, str9);
          activity.addFragment(localADInformationFragment1, true);
        }
        else
        {
          // Comma-joined after a fixed tag. Example: name "A", content "B", empty button and url
          // "u" give "ADInformationFragment,A,B,,u".
          localAppState.setPayUrl("ADInformationFragment," + str6 + "," + str7 + "," + str8 + "," + str9);
          Intent localIntent = new Intent(activity, LoginActivity.class);
          activity.startActivity(localIntent);
        }
        break;
      }
    }
    else
    {
      String str2 = paramADInformationItem.getLoginFlag();
      String str3 = paramADInformationItem.getWebUrl();
      if ((str2.equals("0")) || (localAppState.isLoggedIn()))
      {
        WebViewFragment localWebViewFragment = new WebViewFragment();
        Bundle localBundle = new Bundle();
        // webUrl is appended to baseUrl as is, with no separator added.
        localBundle.putString("URL", ApiClient.baseUrl + str3);
        localWebViewFragment.setArguments(localBundle);
        activity.addFragment(localWebViewFragment, true);
      }
      else
      {
        AppState.getInstance().setPayUrl(ApiClient.baseUrl + str3);
        Intent localIntent = new Intent(activity, LoginActivity.class);
        activity.startActivity(localIntent);
      }
    }
  }
}
