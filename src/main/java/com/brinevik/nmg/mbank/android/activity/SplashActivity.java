/*
 * Startup screen that sends four requests at once (version check, announcements, ads, splash
 * picture), each answered by its own callback. The isShowDonghua flag in loadingSharedPreferences
 * chooses between playing the bundled animation and showing the saved picture fileName from the
 * external Pictures folder for SPLASH_TIME. Leaving the screen is handled by SplashHandler or the
 * video completion listener. The ad list and the file names of its cached images live in two more
 * preference files, which LoadAdTask rewrites in the background from adJson.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.fragment.fragment.favor.ImageDownloader;
import com.brinevik.nmg.mbank.android.model.ResponseBean;
import com.brinevik.nmg.mbank.config.AppConstants;
import com.brinevik.nmg.mbank.config2.UrlConfig;
import com.brinevik.ui.ViewFormatter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 闪屏页面：请求版本检测、公告、广告和闪屏图片，播放启动动画后进入引导页或主页面
 */
public class SplashActivity extends Activity {

    /** 闪屏图片显示的时间（毫秒） */
    private static final int SPLASH_TIME = 3000;

    /**
     * Receives message 2 after SPLASH_TIME on the picture path, and its handling lives in
     * SplashHandler.
     */
    Handler handler = new SplashHandler(this);
    /** 闪屏设置：isShowDonghua, fileName */
    SharedPreferences loadingPrefs;
    /** 本次显示的闪屏图片文件名 */
    String fileName;
    ImageDownloader imageDownloader = new ImageDownloader();
    /** 广告报文 */
    String adJson;

    private SharedPreferences changerPrefs;
    private SharedPreferences adPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 退出应用时只是回到这里结束
        if (getIntent().getBooleanExtra("isExitApp", false)) {
            finish();
            return;
        }
        setContentView(R.layout.splash);
        loadingPrefs = getSharedPreferences("loadingSharedPreferences", Context.MODE_PRIVATE);
        changerPrefs = getSharedPreferences("changerSharedPreferences", Context.MODE_PRIVATE);
        adPrefs = getSharedPreferences("adInformationSharedPreferences", Context.MODE_PRIVATE);
        // Empty when no name was saved, and the picture path then names the Pictures folder itself
        // rather than a file.
        fileName = loadingPrefs.getString("fileName", "");

        // The @APP_VERS placeholder in the configured URL is replaced by the app version before
        // posting.
        ApiClient.postUrl(UrlConfig.getUrl("clientVersion").replace("@APP_VERS", AppConstants.appVersion),
                new VersionCheckCallback(this, ResponseBean.class));
        ApiClient.postUrl(UrlConfig.getUrl("bankAgentAnnounce"), new MsgInfoCallback(this, ResponseBean.class));
        ApiClient.postUrl(UrlConfig.getUrl("loadAddvertise"), new SplashDataCallback(this, ResponseBean.class));
        ApiClient.postUrl(UrlConfig.getUrl("splashPic"), new PicIdCallback(this, ResponseBean.class));

        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        ImageView splashImage = (ImageView) findViewById(R.id.splash_image);
        // Defaults to true, so a first run with no saved setting plays the animation.
        if (loadingPrefs.getBoolean("isShowDonghua", true)) {
            // 启动动画
            splashImage.setVisibility(View.GONE);
            // The android.resource URI points the VideoView at the raw resource donghua inside
            // this package.
            videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.donghua));
            videoView.setOnCompletionListener(new SplashVideoCompletionListener(this));
            videoView.start();
        } else {
            // 服务器下发的闪屏图片
            videoView.setVisibility(View.GONE);
            splashImage.setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()
                    + "/Pictures/" + fileName));
            handler.sendEmptyMessageDelayed(2, SPLASH_TIME);
        }
    }

    /**
     * 版本号与上次显示引导页时不同，或引导页从未显示过时显示引导页
     */
    static boolean shouldShowGuide(SplashActivity activity) {
        // The guide is shown if isShowYinDaoYe is true or unset, or if the saved ver differs from
        // the current version name; e.g. saved "1.0" with current "1.1" shows it even when the
        // flag is false.
        SharedPreferences prefs = activity.getSharedPreferences("yinDaoYeSharedPreferences", Context.MODE_PRIVATE);
        return prefs.getBoolean("isShowYinDaoYe", true)
                || !ViewFormatter.getVersionName(activity).equals(prefs.getString("ver", ""));
    }

    /**
     * 离开闪屏后删除本次显示过的闪屏图片
     */
    static void onSplashFinished(SplashActivity activity) {
        // Deletion runs on a new thread so the file work stays off the UI thread.
        new Thread(new DeletePictureRunnable(activity)).start();
    }

    /** 缓存的广告图片文件名 */
    List<String> loadImageNames() {
        List<String> names = new ArrayList<String>();
        try {
            // A missing key parses as an empty array and gives an empty list; on malformed JSON
            // the error is logged and the names read so far are returned.
            JSONArray array = new JSONArray(changerPrefs.getString("imageNameArray", "[]"));
            for (int i = 0; i < array.length(); i++) {
                names.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return names;
    }

    void clearImageNames() {
        // commit writes the removal synchronously before returning.
        changerPrefs.edit().remove("imageNameArray").commit();
    }

    /**
     * 删除旧的广告图片，保存广告列表并下载新的广告图片
     */
    final class LoadAdTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // adJson must already hold the ad reply before the task is executed.
                JSONObject json = new JSONObject(adJson);
                // Only STATUS "1" with a LIST field is processed, and otherwise the cached
                // pictures and saved lists stay as they are.
                if (!"1".equals(json.optString("STATUS")) || !json.has("LIST")) {
                    return null;
                }
                // LIST is read as a string and parsed again, so it may arrive either as a JSON
                // array or as a string holding one.
                JSONArray list = new JSONArray(json.getString("LIST"));
                // Old pictures are deleted before new ones are fetched, and run() executes here on
                // the background thread.
                new DeleteCachedPicturesTask(SplashActivity.this).run();
                JSONArray names = new JSONArray();
                for (int i = 0; i < list.length(); i++) {
                    String imgName = list.getJSONObject(i).getString("IMG_NAME");
                    // Each image is saved as IMG_NAME plus ".png", e.g. "ad01" becomes "ad01.png",
                    // and that name is recorded in imageNameArray.
                    String name = imgName + ".png";
                    imageDownloader.downloadImage(imgName, name);
                    names.put(name);
                }
                // Both lists are saved only after the whole loop; a JSONException inside the loop
                // skips both saves.
                adPrefs.edit().putString("ADInformationBeans", list.toString()).commit();
                changerPrefs.edit().putString("imageNameArray", names.toString()).commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
