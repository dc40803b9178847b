/*
 * Loads a stored avatar image and sets a circular version of it as an ImageView background.
 * loadUserImage decodes a fixed file URI through decodeUri. loadSavedImage decodes the path stored
 * under imageName at half resolution. Both pass the result through toCircle and do nothing when
 * the imageName preference is absent.
 */
package com.brinevik.nmg.mbank.webview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils {

    /**
     * 用于保存用户自定义图片的URI
     */
    private static Uri userImageUri = Uri.parse("file:///sdcard/Pictures/userimage.jpg");

    /**
     * 取bitmap中间的正方形区域并转换成圆形bitmap对象
     */
    public static Bitmap toCircle(final Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int left, right, size;
        float roundpixels;

        // Portrait or square: crops the top size-by-size area. For 300x500: size 300, src
        // (0,0,300,300), radius 150. width/2 is integer division, so an odd width of 301 gives a
        // radius of 150.
        if (width <= height) {
            roundpixels = width / 2;
            left = 0;
            right = width;
            size = width;
        } else {
            // Landscape: crops the centred square. For 500x300: left = (500-300)/2 = 100, right =
            // 400, size 300, radius 150.
            roundpixels = height / 2;
            left = (width - height) / 2;
            right = width - left;
            size = height;
        }

        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        int color = 0xff424242;
        Paint paint = new Paint();
        Rect src = new Rect(left, 0, right, size);
        Rect dst = new Rect(0, 0, size, size);
        RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);
        // Clears the canvas to transparent so pixels outside the circle stay see-through.
        canvas.drawARGB(0, 0, 0, 0);

        paint.setColor(color);
        // With the radius at half the side, the rounded rect is a full circle. Its opaque colour
        // serves only as a mask.
        canvas.drawRoundRect(rectF, roundpixels, roundpixels, paint);

        // SRC_IN keeps bitmap pixels only where the circle was drawn, which produces the round
        // crop.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    /**
     * 加载用户自定义的头像
     */
    /**
     * Decodes the image at uri and closes its stream; null when it does not decode.
     */
    public static Bitmap decodeUri(Context context, Uri uri) throws FileNotFoundException {
        // A missing file throws FileNotFoundException here, before the try, so no stream needs
        // closing in that case.
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadUserImage(final Activity activity, final SharedPreferences prefs, final ImageView userImage) {

        // The preference value is only checked for presence. The image read is always
        // userImageUri, the file that PhotoPicker.startCrop writes its crop to.
        String imgName = prefs.getString("imageName", null);

        if (imgName != null) {
            try {

                Bitmap bitmap = decodeUri(activity, userImageUri);
                if (bitmap != null) {
                    Bitmap circleBitmap = toCircle(bitmap);
                    userImage.setBackgroundDrawable(new BitmapDrawable(circleBitmap));

                    if (circleBitmap != null) {
                        circleBitmap.isRecycled();
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 加载保存自定义头像
     */
    public static void loadSavedImage(SharedPreferences prefs, ImageView userImage) {
        String imgName = prefs.getString("imageName", null);

        if (imgName != null) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // A sample size of 2 halves each dimension: an 800x800 file decodes to 400x400, a
            // quarter of the pixels.
            opts.inSampleSize = 2;
            // The preference value is used as a file path. decodeFile returns null for a missing
            // or undecodable file, which leaves the view unchanged.
            Bitmap bitmap = BitmapFactory.decodeFile(imgName, opts);
            if (bitmap != null) {
                Bitmap circleBitmap = toCircle(bitmap);
                userImage.setBackgroundDrawable(new BitmapDrawable(circleBitmap));
                if (circleBitmap != null) {
                    circleBitmap.isRecycled();
                }
            }
        }
    }

}
