/*
 * Starts the avatar selection flow. showImageSourceDialog offers camera and gallery, plus delete
 * when an image exists, and passes the choice to PhotoSourceListener. startCrop sends the captured
 * photo to the system crop activity. The static imagePrefs is set when the dialog opens and read
 * by PhotoSourceListener on delete, so the dialog must run first.
 */
package com.brinevik.nmg.mbank.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public final class PhotoPicker {

    /**
     * Paths relative to external storage; PhotoSourceListener joins them to
     * getExternalStorageDirectory().
     */
    static String userImagePath = "/Pictures/userimage.jpg";

    static String takeImagePath = "/Pictures/takeimage.jpg";

    static SharedPreferences imagePrefs;

    /**
     * 拍照后调用裁剪程序
     */
    public static void startCrop(final Activity activity) {
        // Input is the file the camera wrote, and the 400x400 crop goes to the same userimage.jpg
        // URI that ImageUtils.loadUserImage reads.
        Uri takeImageUri = Uri.parse("file:///sdcard/Pictures/takeimage.jpg");
        Uri userImageUri = Uri.parse("file:///sdcard/Pictures/userimage.jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(takeImageUri, "image/*");

        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 400);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("output", userImageUri);
        intent.putExtra("pictureName", userImagePath);
        // Request code 3 is distinct from the 0 and 1 that PhotoSourceListener uses, so the
        // activity can tell the results apart.
        activity.startActivityForResult(intent, 3);
    }

    public static void showImageSourceDialog(final Activity activity, boolean noImage, boolean fromLogin) {
        String[] choices = null;

        // Item order matters: PhotoSourceListener maps index 0 to camera, 1 to gallery and 2 to
        // delete. Delete is therefore only offered when noImage is false.
        if (noImage) {
            choices = new String[] { "拍照", "相册" };
        } else {
            choices = new String[] { "拍照", "相册", "删除头像" };
        }

        imagePrefs = activity.getApplicationContext().getSharedPreferences("imgSharedPreferences", Context.MODE_PRIVATE);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("图片来源");
        builder.setNegativeButton("取消", null);

        builder.setItems(choices, new PhotoSourceListener(activity, fromLogin));
        builder.create().show();
    }
}
