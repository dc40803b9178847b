/*
 * Builds a menu grid of home menus plus saved favorites and an add entry, an auto-scrolling ad
 * banner, and startup dialogs. initViews reads preferences, may request a public key, shows the
 * notice or update dialog, and wires the views. initData parses stored ad entries and local images
 * into the banner, then starts a Timer whose PageSwitchTask posts to FavorHandler, which advances
 * the ViewPager. A long press puts the grid into edit mode, where taps delete favorites instead of
 * opening them, and onPause and onResume stop and restart the page switching.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.favor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.model.ResponseBean;
import com.brinevik.nmg.mbank.android.database.FavorMenuDao;
import com.brinevik.nmg.mbank.android.fragment.fragment.MenuFragment;
import com.brinevik.nmg.mbank.android.model.menu.FavorMenu;
import com.brinevik.nmg.mbank.config.AppConfig;
import com.brinevik.nmg.mbank.config.AppConstants;
import com.brinevik.nmg.mbank.config.MenuConfigLoader;
import com.brinevik.nmg.mbank.config2.UrlConfig;
import com.brinevik.ui.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面
 */
public class FavorFragment extends MenuFragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

    private ImageView userImage;

    private LinearLayout bgLayout;

    /** 正在编辑快捷菜单的标识 */
    private boolean editMode = false;
    /**
     * Holds the JSON array of banner image names under imageNameArray.
     */
    private SharedPreferences changerPreferences;
    /**
     * Holds the ad entries as a JSON string under ADInformationBeans.
     */
    private SharedPreferences adPreferences;
    /**
     * 所有AD信息
     */
    private List<ADInformationItem> adInfos = new ArrayList<ADInformationItem>();

    private Button ipSetButton;

    /**
     * pagerView
     */
    ViewPager adViewPager;
    private ViewGroup adDotGroup;
    
    private ArrayList<Drawable> defaultAds;

    /**
     * Shared with loadAdImages, which clears and refills this same list and returns it.
     */
    private ArrayList<Drawable> adDrawables = new ArrayList<Drawable>();

    /**
     * One Timer serves the fragment's whole life. onDestroy cancels it, and after that a
     * java.util.Timer accepts no new tasks.
     */
    private Timer timer = new Timer();

    /**
     * Null while paused; onResume schedules a new task only when this is null.
     */
    private PageSwitchTask switchTask = null;

    final class PageSwitchTask extends TimerTask {

        @Override
        public final void run() {
            // TimerTask.run executes on the Timer's own thread, so the page change is posted to
            // the handler rather than done here.
            handler.sendEmptyMessage(1);
        }
    }

    private Handler handler = new FavorHandler(this);

    @Override
    public final int getLayoutId() {
        return R.layout.favor_fragment;
    }

    private ArrayList<Drawable> loadAdImages(List<String> imageNames) {
        // Example: names a.png and b.png where b.png is missing give an empty list, not one
        // holding a.png. Any failure empties the result, so a partial set is never returned.
        adDrawables.clear();
        for (String string : imageNames) {
            File file = new File(Environment.getExternalStorageDirectory()
                    + "/Pictures/", string);
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                Drawable drawable = Drawable.createFromStream(fis, null);
                adDrawables.add(drawable);
            } catch (Exception e) {
                e.printStackTrace();
                adDrawables.clear();
                return adDrawables;
            }
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return adDrawables;
    }

    // 从xml中获得图片名称
    private static List<String> loadImageNames(
            SharedPreferences changerPreferences) {
        // An absent key yields a null string, which fails in the JSONArray constructor. That
        // failure, and any malformed value, ends in the catch and returns the names read so far,
        // possibly none.
        List<String> result = new ArrayList<String>();
        try {
            JSONArray imageNameArray = new JSONArray(
                    changerPreferences.getString("imageNameArray", null));
            for (int i = 0; i < imageNameArray.length(); i++) {
                result.add(imageNameArray.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Stays true until openUrl first runs; initViews shows the update prompt directly only while
     * this is set.
     */
    boolean autoPlay = true;

    @Override
    public final void initViews() {
        super.initViews();
        changerPreferences = activity
                .getSharedPreferences("changerSharedPreferences",
                        Context.MODE_PRIVATE);
        adPreferences = activity.getSharedPreferences(
                "adInformationSharedPreferences", Context.MODE_PRIVATE);

        // With no public key held in AppConfig, a request is posted to the pubKey URL.
        // FavorPubKeyCallback receives the response together with an editor for
        // pubkeySharedPreferences.
        if (AppConfig.publicKey.equals("")) {

            SharedPreferences preferences = activity.getApplicationContext()
                    .getSharedPreferences("pubkeySharedPreferences",
                            Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = preferences.edit();

            String mUrlInfo = UrlConfig.getUrl("pubKey");

            JSONObject jo = new JSONObject();
            try {
                jo.put("LOGIN_ID", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            activity.getApplication();
            ApiClient.postJson(mUrlInfo, jo.toString(),
                    new FavorPubKeyCallback(this, ResponseBean.class, editor));
        }

        // A non-empty AppConfig.msgInfo is shown first, in a dialog that cannot be cancelled. Only
        // otherwise does openUrl run here, and only while autoPlay is true.
        if (!AppConfig.msgInfo.equals("")) {

            String message = AppConfig.msgInfo;

            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity)
                    .setTitle("温馨提示")
                    .setMessage(message)
                    .setPositiveButton("确定",
                            new FavorNavigateConfirmListener(this));

            builder.setCancelable(false);

            builder.create().show();

        } else {
            if (autoPlay) {
                openUrl(AppConfig.versionStatus);
            }
        }

        SharedPreferences sp = activity.getSharedPreferences(
                AppConfig.settingsStoreName, Context.MODE_PRIVATE);
        
        // The skin type defaults to "1". The values "1" and "2" pick the two background drawables,
        // and any other value keeps the layout's own background.
        String type = sp.getString("skin_type", "1");
        bgLayout = (LinearLayout) rootView.findViewById(R.id.linear_bg);

        if (type.equals("1")) {
            bgLayout.setBackgroundResource(R.drawable.layout_background);
        } else if (type.equals("2")) {
            bgLayout.setBackgroundResource(R.drawable.common_background);
        }

        userImage = (ImageView) rootView.findViewById(R.id.ivUser);

        adViewPager = (ViewPager) rootView.findViewById(R.id.adviewpage);

        adDotGroup = (ViewGroup) rootView.findViewById(R.id.adviewGroup);

        userImage.setOnClickListener(new UserIconClickListener(this));

        // Long presses on the menu grid go to onItemLongClick, which enters edit mode.
        firstMenuGrid.setOnItemLongClickListener(this);

        ipSetButton = (Button) rootView.findViewById(R.id.btnIPSet);

        if (AppConstants.debugMode) {

            ipSetButton.setVisibility(View.VISIBLE);

        } else {

            ipSetButton.setVisibility(View.GONE);

        }

        ipSetButton.setOnClickListener(new SetIpClickListener(this));

    }

    private void openUrl(String popupType) {

        // autoPlay is cleared first, so later initViews calls never show the prompt again on their
        // own.
        autoPlay = false;

        final Uri uri = Uri.parse(AppConfig.appUrl);
        String message = AppConfig.appMark;
        AlertDialog.Builder builder = null;

        // popupType must be a decimal integer, or Integer.parseInt throws NumberFormatException. A
        // value of 2 gives a prompt whose 确定 button, set as the negative button, opens the URI,
        // and whose 取消 button goes to FavorConfirmFlagClickListener. A value of 3 gives a
        // single-button prompt, and any other value shows nothing. Neither dialog can be dismissed
        // with back.
        switch (Integer.parseInt(popupType)) {

        case 2:
            builder = new AlertDialog.Builder(activity).setTitle("提示")
                    .setMessage(message)
                    .setNegativeButton("确定", new FavorOpenUriClickListener(this, uri))
                    .setPositiveButton("取消", new FavorConfirmFlagClickListener(this));
            builder.setCancelable(false);
            builder.create().show();

            break;

        case 3:

            builder = new AlertDialog.Builder(activity).setTitle("提示")
                    .setMessage(message)
                    .setPositiveButton("确定", new FavorOpenUrlClickListener(this, uri));
            builder.setCancelable(false);
            builder.create().show();
            break;

        default:
            break;
        }

    }

    /** 公告确认后继续显示版本更新提示 */
    static void onNavigateConfirmed(FavorFragment fragment, String popupType) {
        // openUrl is private, so this static method is how other classes in the package reach it.
        fragment.openUrl(popupType);
    }

    @Override
    public final void initData() {
        super.initData();

        // Needs changerPreferences and adPreferences from initViews, so initViews must run first.
        List<String> names = loadImageNames(changerPreferences);

        adInfos.clear();

        try {
            String infos = adPreferences.getString("ADInformationBeans",
                    "1");

            // The default "1" stands for no stored entries and skips parsing.
            if (!infos.equals("1")) {
                JSONArray arrayInformation = new JSONArray(infos);

                // The catch sits outside the loop, so an entry missing a required key such as
                // MK_ID or MK_START_TIME stops parsing there: earlier entries are kept and later
                // ones are dropped. MK_WEB_URL, MK_CONTENT and MK_BTN_NAME are optional and stay
                // null when absent.
                for (int i = 0; i < arrayInformation.length(); i++) {
                    ADInformationItem informationItem = new ADInformationItem();

                    JSONObject objectInformation = arrayInformation
                            .getJSONObject(i);

                    informationItem.setId(objectInformation
                            .getString("MK_ID"));
                    informationItem.setName(objectInformation.getString("MK_NAME"));
                    informationItem.setAdType(objectInformation.getString("MK_AD_TYPE"));
                    informationItem.setLoginFlag(objectInformation
                            .getString("LOGIN_FLAG"));
                    informationItem
                            .setImgName(objectInformation.getString("IMG_NAME"));
                    informationItem.setStatus(objectInformation
                            .getString("MK_STUS"));
                    informationItem
                            .setType(objectInformation.getString("MK_TYPE"));

                    if (objectInformation.has("MK_WEB_URL")) {
                        informationItem.setWebUrl(objectInformation
                                .getString("MK_WEB_URL"));
                    }

                    if (objectInformation.has("MK_CONTENT")) {
                        informationItem.setContent(objectInformation
                                .getString("MK_CONTENT"));
                    }
                    informationItem.setStartTime(objectInformation
                            .getString("MK_START_TIME"));
                    informationItem.setEndTime(objectInformation
                            .getString("MK_END_TIME"));

                    if (objectInformation.has("MK_BTN_NAME")) {
                        informationItem.setBtnName(objectInformation
                                .getString("MK_BTN_NAME"));
                    }

                    this.adInfos.add(informationItem);

                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 图片集
        adDrawables = loadAdImages(names);

        // Without any loaded image the banner gets the single ad01 drawable and no ad entries;
        // otherwise both the images and adInfos go to FavorBannerHelper.
        if (adDrawables.size() <= 0) {
            defaultAds = new ArrayList<Drawable>();
            defaultAds.add(this.getResources().getDrawable(R.drawable.ad01));
            FavorBannerHelper.showBanner(activity, defaultAds, adViewPager,
                    adDotGroup, null);
        } else {
            // 图片和公告集
            FavorBannerHelper.showBanner(activity, adDrawables, adViewPager,
                    adDotGroup, adInfos);
        }

        switchTask = new PageSwitchTask();
        // The first switch comes after 3000 ms, then one every 3300 ms.
        timer.schedule(switchTask, 3000, 3300);

    }

    @Override
    public final boolean onBackPressed() {
        // In edit mode, back only leaves edit mode and reports the press as consumed.
        if (editMode) {
            exitEditMode();
        } else {
            return super.onBackPressed();
        }
        return true;
    }

    private void exitEditMode() {
        if (editMode) {
            firstMenuAdapter.setMode(0);
            editMode = false;
        }
    }

    @Override
    protected final void reloadMenus() {
        // Grid order is home menus, then stored favorites, then the add entry last. The cast
        // requires getHomeMenus to return an ArrayList.
        List<FavorMenu> allMenues = MenuConfigLoader.getHomeMenus();
        List<FavorMenu> favors = FavorMenuDao.getInstance(
                activity).loadFavors();

        // 添加已有的快捷菜单
        for (int i = 0; i < favors.size(); i++) {
            allMenues.add(favors.get(i));
        }

        // 添加入口按钮
        FavorMenu addMenu = MenuConfigLoader.createAddAppItem();
        addMenu.resetState();
        addMenu.markAsAddItem();
        allMenues.add(addMenu);

        firstMenuItems = (ArrayList<FavorMenu>) allMenues;

        firstMenuAdapter.setItems(firstMenuItems);
        firstMenuGrid.setAdapter(firstMenuAdapter);
    }

    public final void hideSecondMenu() {

        // The button labelled 确定 is set as the negative button and triggers
        // FavorLogoutClickListener. 取消 has no listener and only closes the dialog.
        AlertDialog.Builder exitDialog = new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("是否退出登录？")
                .setNegativeButton("确定", new FavorLogoutClickListener(this))
                .setPositiveButton("取消", null);
        exitDialog.create().show();

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
            long id) {
        // Only grid clicks are handled here. Clicks from any other AdapterView, and non-add
        // entries outside edit mode, fall through to MenuFragment.onItemClick.
        if (adapterView == firstMenuGrid) {

            final FavorMenu favor = firstMenuItems.get(position);

            if (editMode) {

                // In edit mode the "9999" entry ends editing, deletable entries are removed from
                // the database and the list, and any other entry shows a toast. No tap opens a
                // menu while editing.
                if (favor.getCode().equals("9999")) {
                    // 点击了添加菜单
                    exitEditMode();
                } else if (favor.isDeletable()) {
                    // 可以删除
                    FavorMenuDao.getInstance(activity)
                            .deleteFavor(favor);
                    firstMenuItems.remove(position);
                    // With one entry left, editing ends; otherwise the adapter is told about the
                    // removal.
                    if (firstMenuItems.size() == 1) {
                        exitEditMode();
                    } else {
                        firstMenuAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showShort(activity, "默认菜单不可以删除");
                }
                return;
            } else {
                if (favor.getCode().equals("9999")) {
                    // 点击了添加菜单
                    AddFavorMenuFragment addFavor = new AddFavorMenuFragment();
                    activity.showFragment(addFavor, true);
                    return;
                }
            }
        }

        super.onItemClick(adapterView, view, position, id);

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view,
            int position, long id) {

        FavorMenu favor = firstMenuItems.get(position);
        // Long-pressing the "9999" entry does nothing. Any other entry vibrates for 40 ms and
        // switches the adapter to mode 1. Returning true consumes the press, so no click follows
        // it.
        if (!"9999".equals(favor.getCode())) {
            ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(40);
            firstMenuAdapter.setMode(1);
            editMode = true;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling and nulling the task lets onResume start a fresh one, because a cancelled
        // TimerTask cannot be scheduled again.
        switchTask.cancel();
        switchTask = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check avoids a second task when onResume follows initData with no pause in
        // between.
        if (switchTask == null) {
            switchTask = new PageSwitchTask();
            timer.schedule(switchTask, 3000, 3300);
        }
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
