/*
 * Hosts the four bottom tabs and swaps in a freshly built content fragment for the chosen tab. The
 * choice is recorded in AppState so recreation and backHome return to the same tab. On first
 * creation and on each new intent, handleIntent picks the tab and then reads the "URL" extra,
 * checking in turn for the QR pay marker, an ad page, a configured menu code and finally a web
 * address. The back key pops the fragment back stack first and asks about exiting only when that
 * stack is empty.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinevik.android.fragment.activity.YTFragmentActivity;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.twodimentioncode.CaptureActivity;
import com.brinevik.nmg.mbank.android.business.MenuGuard;
import com.brinevik.nmg.mbank.android.fragment.fragment.WebViewFragment;
import com.brinevik.nmg.mbank.android.fragment.fragment.favor.ADInformationFragment;
import com.brinevik.nmg.mbank.android.fragment.fragment.favor.FavorFragment;
import com.brinevik.nmg.mbank.android.fragment.fragment.finance.FinanceFragment;
import com.brinevik.nmg.mbank.android.fragment.fragment.life.LifeFragment;
import com.brinevik.nmg.mbank.android.fragment.fragment.mbank.MBankFragment;
import com.brinevik.nmg.mbank.android.fragment.listener.ActivityListener;
import com.brinevik.nmg.mbank.android.model.menu.FavorMenu;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.config.MenuConfigLoader;

import java.util.ArrayList;

/**
 * 主页面：首页、手机银行、移动生活、投资理财四个标签
 */
public class MainActivity extends YTFragmentActivity implements ActivityListener {

    private View topBar;
    private RelativeLayout waitPanel;
    /** 标签按钮，顺序与AppState的标签序号1..4一致 */
    private ImageView[] tabs;
    /**
     * Entry i holds the image for tab number i+1, so the order must match the tabs array and
     * TAB_SELECTED.
     */
    private static final int[] TAB_NORMAL = { R.drawable.main_tab_favor_normal, R.drawable.main_tab_mbank_normal,
            R.drawable.main_tab_life_normal, R.drawable.main_tab_finance_normal };
    private static final int[] TAB_SELECTED = { R.drawable.main_tab_favor_selected,
            R.drawable.main_tab_mbank_selected, R.drawable.main_tab_life_selected,
            R.drawable.main_tab_finance_selected };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        topBar = findViewById(R.id.main_top_bar);
        waitPanel = (RelativeLayout) findViewById(R.id.main_wait_panel);
        // The order here defines the tab numbers 1..4 that showTab and AppState use.
        tabs = new ImageView[] { (ImageView) findViewById(R.id.ivFavor), (ImageView) findViewById(R.id.ivMbank),
                (ImageView) findViewById(R.id.ivLife), (ImageView) findViewById(R.id.ivFinance) };
        for (int i = 0; i < tabs.length; i++) {
            // Captured per iteration so each listener shows its own tab number, from 1 for index 0
            // up to 4.
            final int tab = i + 1;
            tabs[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
        // A fresh start follows the launching intent's extras, while a recreated activity only
        // restores the tab recorded in AppState.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        } else {
            showTab(AppState.getInstance().getSkinType());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras instead of the launching ones.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * "twodime"="true": 显示AppState中记录的标签，否则显示首页；
     * "URL": 登录后待打开的页面地址、菜单编号或广告页
     */
    private void handleIntent(Intent intent) {
        // The tab is shown before the URL is handled, so any page opened below is shown after the
        // tab's fragment; e.g. twodime "true" with skinType 3 first shows LifeFragment.
        showTab("true".equals(intent.getStringExtra("twodime")) ? AppState.getInstance().getSkinType() : 1);
        String url = intent.getStringExtra("URL");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // "initClient" is a fixed marker, not an address: it opens the QR capture screen with
        // twoCodePay set.
        if ("initClient".equals(url)) {
            Intent capture = new Intent(this, CaptureActivity.class);
            capture.putExtra("twoCodePay", true);
            startActivity(capture);
        } else if (url.startsWith("ADInformationFragment,")) {
            // 广告页：名称、内容、按钮名称、地址
            String[] fields = url.split(",", 5);
            // The limit of 5 keeps commas in the last field inside fields[4], e.g.
            // "ADInformationFragment,n,c,b,x,y" gives fields[4] "x,y"; fewer than five fields
            // throws ArrayIndexOutOfBoundsException.
            showFragment(new ADInformationFragment(fields[1], fields[2], fields[3], fields[4]), true);
        } else if (!openMenu(url)) {
            WebViewFragment fragment = new WebViewFragment();
            Bundle args = new Bundle();
            args.putString("URL", url);
            fragment.setArguments(args);
            showFragment(fragment, true);
        }
    }

    /**
     * 菜单编号交给菜单监听器处理，已处理返回true
     */
    private boolean openMenu(String code) {
        // Top-level menus are searched before sub-menus, and the first menu whose code equals the
        // given one decides the result.
        ArrayList<FavorMenu> menus = MenuConfigLoader.getTopLevelMenus();
        menus.addAll(MenuConfigLoader.getAllSubMenus());
        MenuGuard guard = new MenuGuard(this);
        for (FavorMenu menu : menus) {
            if (menu.getCode().equals(code)) {
                // checkMenuAccess runs only when handleSpecialMenu returns false, through the
                // short-circuit of ||.
                return guard.handleSpecialMenu(menu) || guard.checkMenuAccess(menu);
            }
        }
        return false;
    }

    /**
     * 显示标签页：1首页，2手机银行，3移动生活，4投资理财
     */
    void showTab(int tab) {
        // Out-of-range numbers fall back to the home tab, e.g. 0 or 5 shows tab 1, so an invalid
        // number is never recorded from here.
        if (tab < 1 || tab > tabs.length) {
            tab = 1;
        }
        AppState.getInstance().setSkinType(tab);
        for (int i = 0; i < tabs.length; i++) {
            // Only index tab-1 gets its selected image, e.g. tab 3 selects index 2 and resets the
            // other three.
            tabs[i].setImageResource(i == tab - 1 ? TAB_SELECTED[i] : TAB_NORMAL[i]);
        }
        Fragment fragment;
        switch (tab) {
        case 2:
            fragment = new MBankFragment();
            break;
        case 3:
            fragment = new LifeFragment();
            break;
        case 4:
            fragment = new FinanceFragment();
            break;
        default:
            fragment = new FavorFragment();
            break;
        }
        hideTopBar();
        hideWaitPanel();
        // Each call builds a new fragment instance, so no state from an earlier visit to the tab
        // is reused.
        showFragment(fragment, false);
    }

    @Override
    public void backHome() {
        super.backHome();
        // After the base class's handling, the tab recorded in AppState is rebuilt.
        showTab(AppState.getInstance().getSkinType());
    }

    @Override
    public void onLoginRequired() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * 返回键：有打开的页面时返回上一页，否则询问是否退出
     */
    @Override
    public void onBackPressed() {
        // Open pages are popped by the default handling, and the exit prompt appears only once the
        // back stack is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        new AlertDialog.Builder(this).setTitle("提示").setMessage("确定要退出手机银行吗？")
                .setPositiveButton("确定", new MainExitListener(this))
                .setNegativeButton("取消", new DialogDismissListener(this)).show();
    }

    public RelativeLayout getWaitPanel() {
        return waitPanel;
    }

    public View getTopBar() {
        return topBar;
    }

    public void hideWaitPanel() {
        waitPanel.setVisibility(View.GONE);
    }

    public void hideTopBar() {
        topBar.setVisibility(View.GONE);
    }
}
