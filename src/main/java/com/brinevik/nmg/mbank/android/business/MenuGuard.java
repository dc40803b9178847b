/*
 * Dispatches FavorMenu selections to screens by string code. handleSpecialMenu and checkMenuAccess
 * each cover their own set of codes and return true only when they acted on the code, so a caller
 * can try one and then the other. Fragments are shown with activity.showFragment(..., true) and
 * full screens are started with intents. Shop links first ask for confirmation in a dialog whose
 * confirm button uses ShopUrlListener or CardShopUrlListener. Some codes require login: when the
 * user is not logged in, the code is stored in AppState before LoginActivity opens.
 */
package com.brinevik.nmg.mbank.android.business;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.brinevik.android.fragment.activity.YTFragmentActivity;
import com.brinevik.nmg.mbank.android.activity.LoginActivity;
import com.brinevik.nmg.mbank.android.activity.calendar.CalendarActivity;
import com.brinevik.nmg.mbank.android.activity.financialmanagement.MBooksActivity;
import com.brinevik.nmg.mbank.android.activity.financialmanagement.MBooksDetail;
import com.brinevik.nmg.mbank.android.activity.map.LocationHelper;
import com.brinevik.nmg.mbank.android.activity.node.EShopeMerchantFragment;
import com.brinevik.nmg.mbank.android.activity.node.NodeSearch;
import com.brinevik.nmg.mbank.android.activity.twodimentioncode.CaptureActivity;
import com.brinevik.nmg.mbank.android.model.menu.FavorMenu;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.fragment.fragment.WebViewFragment;
import com.brinevik.nmg.mbank.android.fragment.fragment.life.ContackUsFragment;
import com.brinevik.nmg.mbank.android.fragment.fragment.life.FinancialCalculatorFragment;
import com.brinevik.nmg.mbank.android.fragment.fragment.life.information.BankInformationFragment;
import com.brinevik.nmg.mbank.android.fragment.fragment.life.information.ChargesInformationFragment;
import com.brinevik.nmg.mbank.android.fragment.fragment.life.information.PreferentialInformationFragment;
import com.brinevik.nmg.mbank.android.fragment.fragment.life.information.ProductInformationFragment;
import com.brinevik.nmg.mbank.android.fragment.fragment.life.interestrate.InterestRateFragment;
import com.brinevik.nmg.mbank.android.fragment.fragment.mbank.ChangeSkinFragment;

/** 
 * 菜单监听器
 */
public final class MenuGuard {
    /**
     * Package-private so that the URL listeners in this package can start activities from it.
     */
    YTFragmentActivity activity;

    public MenuGuard(YTFragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * 处理第一组的事件，已处理返回true
     */
    public final boolean handleSpecialMenu(FavorMenu menu) {
        // Starts as true; only the final unmatched branch clears it.
        boolean destroy = true;
        // A null code throws at the first equals call.
        String code = menu.getCode();

        if (code.equals("240000")) {
            final String url = menu.getUrl();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The positive button carries the cancel label and only dismisses the dialog. The
            // negative button carries the confirm label and opens the address.
            builder.setTitle("提示！").setMessage("是否进入蒙银商城网页？")
                    .setPositiveButton("取消", null)
                    .setNegativeButton("确定", new ShopUrlListener(this, url)).create().show();
        } else if (code.equals("230000")) {
            // Location tracking starts before the merchant screen is shown.
            LocationHelper helper2 = LocationHelper.getInstance(activity);
            helper2.startLocating();

            EShopeMerchantFragment eShopeMerchantFragment = new EShopeMerchantFragment();
            activity.showFragment(eShopeMerchantFragment, true);
        }
        else if (code.equals("290000")) {
            //联系我们Fragment
            ContackUsFragment contackUs = new ContackUsFragment();
            activity.showFragment(contackUs, true);
        }

        //理财计算器
        else if (code.equals("260000")) {
            // These calculator and rate fragments take the activity in their constructors, unlike
            // the merchant and contact fragments.
            FinancialCalculatorFragment fragment = new FinancialCalculatorFragment(activity);
            activity.showFragment(fragment, true);
        } else if (code.equals("250000")) {
            //利率查询
            InterestRateFragment fragment = new InterestRateFragment(activity);
            activity.showFragment(fragment, true);
        } else {
            destroy = false;
        }
        // True means the code was dispatched, even if a dialog was shown that the user may still
        // cancel.
        return destroy;
    }

    /**
     * 处理第二组的事件，已处理返回true
     */
    public final boolean checkMenuAccess(FavorMenu menu) {
        // Same contract as handleSpecialMenu: true when the code was acted on, false otherwise, and
        // a null code throws.
        boolean destroy = true;
        String code = menu.getCode();
        // Unlike handleSpecialMenu, this covers the location, information, scan, skin, calendar,
        // ledger and credit-card codes.
        if (code.equals("220001")) {
            //网点查询
            LocationHelper helper2 = LocationHelper.getInstance(activity);
            helper2.startLocating();
            NodeSearch nodeSearch = new NodeSearch();
            activity.showFragment(nodeSearch, true);
        } else if (code.equals("220002")) {
            //停车场查询
            String urlPantten = "http://mo.amap.com/?q=@posX,@posY&name=park&dev=1";
            String url = urlPantten.replace("@posX", "111.673022").replace("@posY", "40.834791");
            WebViewFragment webViewFragment = new WebViewFragment();
            Bundle bundle = new Bundle();
            // The built address is handed to the web fragment under the "URL" argument key.
            bundle.putString("URL", url);
            webViewFragment.setArguments(bundle);
            activity.showFragment(webViewFragment, true);
        } else if (code.equals("270001")) {
            ProductInformationFragment productInfomationFragment = new ProductInformationFragment(
                    activity);
            activity.showFragment(productInfomationFragment, true);
        } else if (code.equals("270002")) {
            ChargesInformationFragment chargesInformation = new ChargesInformationFragment(activity);
            activity.showFragment(chargesInformation, true);
        } else if (code.equals("270003")) {
            BankInformationFragment bankInformationFragment = new BankInformationFragment(activity);
            activity.showFragment(bankInformationFragment, true);
        } else if (code.equals("270004")) {
            PreferentialInformationFragment preferentialInformation = new PreferentialInformationFragment(
                    activity);
            activity.showFragment(preferentialInformation, true);
        }
        //扫码
        else if (code.equals("160001")) {
            // When the user is logged in, the scanner opens directly. Otherwise the code goes into
            // AppState's pay-URL slot, the same slot the calendar code 251001 uses, and the user
            // is sent to login.
            AppState state = AppState.getInstance();
            if (!state.isLoggedIn()) {
                //登录前记录菜单编号
                state.setPayUrl("160001");
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, CaptureActivity.class);
                activity.startActivity(intent);
            }
        }
        //更换皮肤
        else if (code.equals("170005")) {
            ChangeSkinFragment fragment = new ChangeSkinFragment();
            activity.showFragment(fragment, true);
        }

        //日历提醒
        else if (code.equals("251001")) {
            AppState state = AppState.getInstance();
            if (!state.isLoggedIn()) {
                //登录前记录菜单编号
                state.setPayUrl("251001");
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, CalendarActivity.class);
                activity.startActivity(intent);
            }
        }
        //我的小账本
        else if (code.equals("251003")) {
            // The ledger screens, codes 251003 and 251004, open without the login check used for
            // scan and calendar.
            Intent intent = new Intent(activity, MBooksActivity.class);
            activity.startActivity(intent);
        }
        //我的小账本详情
        else if (code.equals("251004")) {
            Intent intent = new Intent(activity, MBooksDetail.class);
            activity.startActivity(intent);
        } else if (code.equals("130007")) {
            //信用卡商城
            final String url = menu.getUrl();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Same button layout as the mall dialog: only the confirm-labelled negative button
            // opens the address.
            builder.setTitle("提示！").setMessage("是否进入信用卡商城网页？")
                    .setPositiveButton("取消", null)
                    .setNegativeButton("确定", new CardShopUrlListener(this, url)).create().show();
        } else {
            destroy = false;
        }
        // False tells the caller that neither this handler nor its branches recognised the code.
        return destroy;
    }
}
