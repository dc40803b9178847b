/*
 * Shows a row of ad images in a ViewPager with one indicator dot per image, and turns a tap on a
 * banner item into navigation. showBanner stores the context and activity in static fields, then
 * sets the adapter, a touch listener, a page-change listener and the start page. The touch
 * listener later calls handleBannerClick, which reads those same static fields, so showBanner must
 * run first. handleBannerClick either opens an in-app fragment or, when login is required and the
 * user is not logged in, records a target string in AppState and starts LoginActivity.
 */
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

public final class FavorBannerHelper
{
  /**
   * Shared with FavorBannerTouchListener and FavorWebUrlClickListener, which build dialogs and
   * start activities from it; each showBanner call replaces it.
   */
  static Context context;
  /**
   * Set by casting the context passed to showBanner, so that context must be a YTFragmentActivity
   * or the cast throws ClassCastException.
   */
  private static YTFragmentActivity activity;

  public static void showBanner(Context ctx, ArrayList<Drawable> images, ViewPager pager, ViewGroup dotGroup, List<ADInformationItem> items)
  {
    context = ctx;
    activity = (YTFragmentActivity)ctx;
    if (images.size() > 0)
    {
      // One dot per image; dot i is focused when the page index modulo the image count equals i.
      ImageView[] dots = new ImageView[images.size()];
      WebViewAdapter adapter = new WebViewAdapter(ctx, images, items);
      for (int i = 0; i < dots.length; i++)
      {
        ImageView dot = new ImageView(ctx);
        dot.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
        dots[i] = dot;
        // Only the first dot starts focused, which matches the start page chosen below, whose
        // index is a multiple of the image count.
        if (i == 0)
          dots[i].setImageDrawable(ctx.getResources().getDrawable(R.drawable.tip_focuse));
        else
          dots[i].setImageDrawable(ctx.getResources().getDrawable(R.drawable.tip_nofocuse));
        // -2 is WRAP_CONTENT; these params, with 5 px side margins, are the ones addView applies
        // to each dot.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(-2, -2));
        params.leftMargin = 5;
        params.rightMargin = 5;
        dotGroup.addView(dot, params);
      }
      pager.setAdapter(adapter);
      pager.setOnTouchListener(new FavorBannerTouchListener(pager, items, images));
      pager.setOnPageChangeListener(new FavorBannerPageChangeListener(dots, images, ctx));
      // With one image the pager stays on page 0; otherwise it starts at 100 × count, e.g. 300 for
      // three images, and 300 % 3 = 0 selects the first image and the first dot.
      if (images.size() == 1)
        pager.setCurrentItem(0);
      else
        pager.setCurrentItem(100 * images.size());
    }
    else
    {
      // With no images, no dots or listeners are attached, and 100 × 0 puts the pager on page 0.
      pager.setAdapter(new WebViewAdapter(ctx, images, items));
      pager.setCurrentItem(100 * images.size());
    }
  }

  /**
   * Requires showBanner to have run, since it uses the static activity; the item's type, ad type
   * and login flag must be non-null or the equals and parseInt calls fail.
   */
  public static void handleBannerClick(ADInformationItem item)
  {
    String type = item.getType();
    AppState appState = AppState.getInstance();
    // Type "1" dispatches on the numeric ad type; a value other than 2, 3, 4, 5 or 7 does nothing,
    // and a non-numeric one throws NumberFormatException.
    if (type.equals("1"))
    {
      String adType = item.getAdType();
      String loginFlag = item.getLoginFlag();
      switch (Integer.parseInt(adType))
      {
      case 4:
        // A login flag of "0" means no login is needed; otherwise the fragment opens only for a
        // logged-in user, and the else branch stores a code in AppState before starting
        // LoginActivity, as cases 2, 3 and 5 also do.
        if ((loginFlag.equals("0")) || (appState.isLoggedIn()))
        {
          BankInformationFragment fragment = new BankInformationFragment(activity);
          activity.addFragment(fragment, true);
        }
        else
        {
          appState.setPayUrl("270003");
          Intent intent = new Intent(activity, LoginActivity.class);
          activity.startActivity(intent);
        }
        break;
      case 2:
        if ((loginFlag.equals("0")) || (appState.isLoggedIn()))
        {
          ProductInformationFragment fragment = new ProductInformationFragment(activity);
          activity.addFragment(fragment, true);
        }
        else
        {
          appState.setPayUrl("270001");
          Intent intent = new Intent(activity, LoginActivity.class);
          activity.startActivity(intent);
        }
        break;
      case 3:
        if ((loginFlag.equals("0")) || (appState.isLoggedIn()))
        {
          ChargesInformationFragment fragment = new ChargesInformationFragment(activity);
          activity.addFragment(fragment, true);
        }
        else
        {
          appState.setPayUrl("270002");
          Intent intent = new Intent(activity, LoginActivity.class);
          activity.startActivity(intent);
        }
        break;
      case 5:
        if ((loginFlag.equals("0")) || (appState.isLoggedIn()))
        {
          PreferentialInformationFragment fragment = new PreferentialInformationFragment(activity);
          activity.addFragment(fragment, true);
        }
        else
        {
          appState.setPayUrl("270004");
          Intent intent = new Intent(activity, LoginActivity.class);
          activity.startActivity(intent);
        }
        break;
      case 7:
        String name = item.getName();
        String content = item.getContent();
        String btnName = item.getBtnName();
        String webUrl = item.getWebUrl();
        if ((loginFlag.equals("0")) || (appState.isLoggedIn()))
        {
          ADInformationFragment fragment = new ADInformationFragment(name, content, btnName, webUrl);
          activity.addFragment(fragment, true);
        }
        else if (!StringUtils.isEmpty(btnName))
        {
          ADInformationFragment fragment = new ADInformationFragment(name, content, btnName, webUrl);
          activity.addFragment(fragment, true);
        }
        else
        {
          // Stores the fragment name and its four fields as one comma-joined string in place of a
          // numeric code.
          appState.setPayUrl("ADInformationFragment," + name + "," + content + "," + btnName + "," + webUrl);
          Intent intent = new Intent(activity, LoginActivity.class);
          activity.startActivity(intent);
        }
        break;
      }
    }
    else
    {
      // Any type other than "1" opens the item's web URL in a WebViewFragment under the same
      // login-flag rule.
      String loginFlag = item.getLoginFlag();
      String webUrl = item.getWebUrl();
      if ((loginFlag.equals("0")) || (appState.isLoggedIn()))
      {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        // The relative webUrl is appended to ApiClient.baseUrl with no separator added.
        args.putString("URL", ApiClient.baseUrl + webUrl);
        fragment.setArguments(args);
        activity.addFragment(fragment, true);
      }
      else
      {
        // Here the full URL is stored, not a code, before LoginActivity starts.
        AppState.getInstance().setPayUrl(ApiClient.baseUrl + webUrl);
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
      }
    }
  }
}
