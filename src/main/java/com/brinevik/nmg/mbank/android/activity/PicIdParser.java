/*
 * Background task that reads PIC_ID from the JSON body and records in the activity's loading
 * preferences whether a splash picture is being downloaded, starting that download when an id is
 * present.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载闪屏动画图片的runnable
 * 
 */
final class PicIdParser implements Runnable {
    final PicIdCallback callback;
    private final String json;

    PicIdParser(PicIdCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public final void run() {
        try {
            JSONObject j = new JSONObject(json);
            SharedPreferences.Editor editor =
                callback.activity.loadingPrefs.edit();
            // A non-empty id starts a download under a file name made of the millisecond clock
            // plus .png, sets isShowDonghua to false and saves the name. An empty id sets the flag
            // to true.
            if (!j.getString("PIC_ID")
                    .equals("")) {
                final String picId = j.getString("PIC_ID");
                final String fileName = String.valueOf(System.currentTimeMillis()) + ".png";
                callback.activity.imageDownloader.downloadImage(picId, fileName);
                editor.putBoolean("isShowDonghua", false);
                editor.putString("fileName", fileName);
            } else {
                editor.putBoolean("isShowDonghua", true);
            }
            // commit writes the edits synchronously. If getString throws, this line is skipped and
            // no edit is saved.
            editor.commit();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
