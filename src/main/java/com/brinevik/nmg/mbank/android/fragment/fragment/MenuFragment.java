/*
 * Shows a two-level grid menu. Tapping a first-level item with an empty URL replaces the first
 * grid with a second grid of that item's submenus, using scale and fade animations. An item with a
 * URL opens in a WebViewFragment. If the item needs login and nobody is logged in, its full URL
 * goes into AppState and the host activity is asked to log in instead. selectedItem marks the
 * visible level, and back press returns from the second level to the first. Subclasses supply
 * reloadMenus, which refreshView calls. firstMenuItems must match the first grid, because clicks
 * index into it by position.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.brinevik.android.fragment.fragment.YTBaseFragment;
import com.brinevik.net.ApiClient;
import com.brinevik.ui.ViewFormatter;
import com.brinevik.ui.ToastUtil;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.adapter.MenuGridAdapter;
import com.brinevik.nmg.mbank.android.application.MyApplication;
import com.brinevik.nmg.mbank.android.business.MenuGuard;
import com.brinevik.nmg.mbank.android.model.menu.FavorMenu;
import com.brinevik.nmg.mbank.android.fragment.listener.ActivityListener;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.config.AppConfig;
import com.brinevik.nmg.mbank.config.MenuConfigLoader;

import java.util.ArrayList;

/**
 * 菜单Fragment
 * 包含一级菜单和二级菜单
 */
public abstract class MenuFragment extends YTBaseFragment implements AdapterView.OnItemClickListener {

    protected TitleBar topBar;
    protected LinearLayout firstMenuLayout;
    protected GridView firstMenuGrid;
    protected MenuGridAdapter firstMenuAdapter;
    protected ArrayList<FavorMenu> firstMenuItems;
    protected LinearLayout secondMenuLayout;
    protected GridView secondMenuGrid;
    protected MenuGridAdapter secondMenuAdapter;
    protected ArrayList<FavorMenu> secondMenuItems;
    /**
     * Non-null while the second-level grid is shown; set before showSecondMenu runs and cleared at
     * the end of hideSecondMenu.
     */
    protected FavorMenu selectedItem;
    private View topBarView;
    /**
     * Looked up in showSecondMenu and null before that; hideSecondMenu uses its null state to
     * choose between swapping bars and restoring the title.
     */
    private View favorTopBarView;
    /**
     * First-level title, saved by showSecondMenu before the title bar shows the submenu name;
     * hideSecondMenu restores it when there is no favor top bar.
     */
    private String savedTitle;
    LinearLayout backgroundLayout;
    /**
     * The host activity when it implements ActivityListener, otherwise null; cleared in onDetach
     * so no detached activity is held.
     */
    public ActivityListener activityListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        /***
         * 判断activity是否实现了ActivityListener接口
         **/
        if (activity instanceof ActivityListener) {
            activityListener = (ActivityListener) activity;
        } else {
            try {
                throw new Exception(
                        "activityy should implements OnButtonClick Interface");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activityListener = null;
    }

    @Override
    public void initViews() {
        backgroundLayout = (LinearLayout) rootView.findViewById(R.id.linear_bg);
        firstMenuLayout = (LinearLayout) rootView.findViewById(R.id.llFirstMenu);
        //设置背景
        if (AppState.getInstance().getSkinType() != 1) {
            SharedPreferences information = baseActivity.getSharedPreferences(
                    AppConfig.settingsStoreName, Context.MODE_PRIVATE);
            String s = information.getString("skin_type", "1");
            if (s.equals("1")) {
                backgroundLayout.setBackgroundResource(R.drawable.layout_background);
            } else if (s.equals("2")) {
                backgroundLayout.setBackgroundResource(R.drawable.common_background);
            }
        }
        firstMenuGrid = (GridView) rootView.findViewById(R.id.gvFirstMenu);
        // A fully transparent selector, so the grid draws no press highlight of its own.
        firstMenuGrid.setSelector(new ColorDrawable(0));
        firstMenuAdapter = new MenuGridAdapter(baseActivity);
        secondMenuLayout = (LinearLayout) rootView.findViewById(R.id.llSecondMenu);
        secondMenuGrid = (GridView) rootView.findViewById(R.id.gvSecondMenu);
        secondMenuGrid.setSelector(new ColorDrawable(0));
        secondMenuAdapter = new MenuGridAdapter(baseActivity);

        // 点击一级菜单页面后事件
        firstMenuGrid.setOnItemClickListener(this);
        // 点二级菜单页面后事件
        secondMenuGrid.setOnItemClickListener(this);
        // 点击二级菜单页面下的空白处的后事件
        secondMenuLayout
                .setOnClickListener(new MenuFragmentClickListener(this));

        topBarView = rootView.findViewById(R.id.topBar);
        // topBar stays null when the layout has no topBar view.
        if (topBarView != null) {
            topBar = new TitleBar(baseActivity, topBarView);
        }
        // 注册当前Fragment
        baseActivity.setCurrentFragment(this);

    }

    @Override
    public void refreshView() {
        // showSecondMenu overwrites savedTitle with the current title, which is the submenu name
        // while the second level is open, so the first-level title is kept in a local and put
        // back. Example: first level "Home" with submenu "Transfer" open; showSecondMenu sets
        // savedTitle to "Transfer", then it is restored to "Home".
        if (selectedItem != null) {
            String firstLevelTitle = savedTitle;
            reloadMenus();
            showSecondMenu(selectedItem);
            savedTitle = firstLevelTitle;
        } else {
            reloadMenus();
        }
    }

    @Override
    public boolean onBackPressed() {
        // While a submenu is shown, the back press is consumed and returns to the first level
        // instead of leaving the fragment.
        if (selectedItem != null) {
            hideSecondMenu();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * 刷新菜单
     */
    protected abstract void reloadMenus();

    // 供菜单点击监听类关闭二级菜单
    static void closeSecondMenu(MenuFragment fragment) {
        // Lets the listener for taps on the second grid's empty area, which is given this
        // fragment, reach the private hideSecondMenu.
        fragment.hideSecondMenu();
    }

    private void showSecondMenu(FavorMenu favor) {

        // 隐藏快捷功能项Bar
        favorTopBarView = rootView.findViewById(R.id.favorTopBar);
        // When a favor top bar exists, it is hidden and the plain title bar is shown in its place
        // while the second level is open.
        if (favorTopBarView != null) {
            favorTopBarView.setVisibility(View.GONE);
            topBarView.setVisibility(View.VISIBLE);
        }

        // Read before setTitle replaces it with the item's name; the left image gets a listener
        // bound to this fragment.
        savedTitle = topBar.getTitle();
        topBar.showLeftImage(new MenuFragmentSecondaryClickListener(this));
        topBar.setTitle(favor.getName());

        selectedItem = favor;
        // Submenus are looked up by the item's id; secondMenuItems must stay in step with the
        // adapter, since onItemClick indexes it by position.
        secondMenuItems = MenuConfigLoader.getSubMenus(favor.getId());
        secondMenuAdapter.setMenus(secondMenuItems);
        secondMenuGrid.setAdapter(secondMenuAdapter);

        firstMenuLayout.setVisibility(View.GONE);
        secondMenuLayout.setVisibility(View.VISIBLE);
    }

    private void hideSecondMenu() {

        // 快捷功能项Bar
        if (favorTopBarView != null) {
            topBarView.setVisibility(View.GONE);
            favorTopBarView.setVisibility(View.VISIBLE);
        }else {
            topBar.setTitle(savedTitle);
            topBar.hideLeftImage();
        }

        // The first grid shrinks from 5x to normal size about its centre while fading in, and the
        // second grid shrinks to nothing, both over 400 ms. This reverses the animation in
        // onItemClick.
        ScaleAnimation scaleup = new ScaleAnimation(5, 1, 5, 1,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleup.setDuration(400);
        AlphaAnimation alphaup = new AlphaAnimation(0f, 1f);
        alphaup.setDuration(400);
        AnimationSet animup = new AnimationSet(false);
        animup.addAnimation(scaleup);
        animup.addAnimation(alphaup);
        firstMenuLayout.startAnimation(animup);
        firstMenuLayout.setVisibility(View.VISIBLE);

        ScaleAnimation scaledown = new ScaleAnimation(1, 0, 1, 0,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaledown.setDuration(400);
        secondMenuLayout.startAnimation(scaledown);
        secondMenuLayout.setVisibility(View.GONE);

        // Cleared last, so refreshView and onBackPressed see the first level as active from here
        // on.
        this.selectedItem = null;

    }

    /**
     * 打开功能项URL
     *
     * @param url
     */
    private void openUrl(String url) {
        WebViewFragment fragment = new WebViewFragment();

        Bundle args = new Bundle();
        // Item URLs are relative; ApiClient.baseUrl is prefixed and the result is passed to
        // WebViewFragment under the key "URL".
        args.putString("URL", ApiClient.baseUrl + url);
        fragment.setArguments(args);

        baseActivity.showFragment(fragment, true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // A new guard for each click, bound to the current activity.
        final MenuGuard guard = new MenuGuard(baseActivity);

        if (parent == firstMenuGrid) {
            final FavorMenu favor = firstMenuItems.get(position);//获取第position项菜单

            //判断是否是查询版
            if (isBlockedForQueryUser(favor)) {
                return;
            }
            if (guard.handleSpecialMenu(favor)) {
                return;
            }
            if (guard.checkMenuAccess(favor)) {
                return;
            }

            // 判断URL是否为空值，如果为空值，直接打开二级菜单
            String url = favor.getUrl();
            // An empty URL marks a group item, which opens the second level instead of a page.
            if (ViewFormatter.isEmpty(url)) {

                selectedItem = favor;

                showSecondMenu(selectedItem);

                // The first grid grows to 5x and fades out while the second grid grows from zero,
                // each over 400 ms about its centre.
                ScaleAnimation scaledown = new ScaleAnimation(1, 5, 1, 5,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                scaledown.setDuration(400);
                AlphaAnimation alphadown = new AlphaAnimation(1f, 0f);
                alphadown.setDuration(400);
                AnimationSet animdown = new AnimationSet(false);
                animdown.addAnimation(scaledown);
                animdown.addAnimation(alphadown);
                firstMenuLayout.startAnimation(animdown);
                firstMenuLayout.setVisibility(View.GONE);

                ScaleAnimation scaleup = new ScaleAnimation(0, 1, 0, 1,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                scaleup.setDuration(400);
                secondMenuLayout.startAnimation(scaleup);
                secondMenuLayout.setVisibility(View.VISIBLE);

            } else {

                // 判断此项是否需要登录
                if (favor.isNeedLogin()
                        && !AppState.getInstance().isLoggedIn()) {
                    // The full URL, base plus item path, is kept in AppState's payUrl before the
                    // activity is asked to log in.
                    AppState.getInstance().setPayUrl(
                            ApiClient.baseUrl + favor.getUrl());
                    activityListener.onLoginRequired();

                } else {
                    openUrl(favor.getUrl());
                }
            }
        } else if (parent == secondMenuGrid) {
            // On this level an item that needs no login and has an empty URL does nothing, as
            // there is no deeper level to open.
            final FavorMenu favor = secondMenuItems.get(position);

            //判断是否是查询版
            if (isBlockedForQueryUser(favor)) {
                return;
            }
            if (guard.checkMenuAccess(favor)) {
                return;
            }

            // Login state here comes from MyApplication, while the first-level branch reads
            // AppState.
            if (favor.isNeedLogin()
                    && !MyApplication.getInstance().isLoggedIn()) {

                AppState.getInstance().setPayUrl(ApiClient.baseUrl + favor.getUrl());
                activityListener.onLoginRequired();
            } else {
                if (!ViewFormatter.isEmpty(favor.getUrl())) {
                    openUrl(favor.getUrl());
                }
            }
        }
    }

    /**
     * 查询版用户点击跳转
     */
    private boolean isBlockedForQueryUser(final FavorMenu favorMenu) {

        String lastUrl = AppState.getInstance().getLastUrl();

        // Blocked only when the last URL is exactly "QRY" and the item is restricted. For example,
        // lastUrl "QRY" with an unrestricted item passes, and an empty lastUrl never blocks.
        boolean isBlocked = !TextUtils.isEmpty(lastUrl)
                && favorMenu.isRestricted()
                && lastUrl.equals("QRY");

        if (isBlocked) {

            ToastUtil.showShort(baseActivity, "您当前为查询版用户,不能使用该功能！");
        }

        return isBlocked;
    }

}
