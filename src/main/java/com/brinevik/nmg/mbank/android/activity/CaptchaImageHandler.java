/*
 * Shows or hides the login screen's check-code image based on the message code; a positive code
 * carries the image to display, and zero or a negative code removes the image from the layout.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

//显示或隐藏图片验证码
final class CaptchaImageHandler extends Handler
{

    final LoginActivity activity;

    CaptchaImageHandler(final LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message message)
    {
        if (message.what > 0)
        {
            // Precondition: a positive what must come with a Bitmap in obj, otherwise the cast
            // throws ClassCastException; a null obj clears the image but still makes the view
            // visible.
            Bitmap bp = (Bitmap) message.obj;
            this.activity.checkCodeImage.setImageBitmap(bp);
            this.activity.checkCodeImage.setVisibility(View.VISIBLE);
        }
        else
        {
            // GONE rather than INVISIBLE, so the image gives up its space in the layout.
            this.activity.checkCodeImage.setVisibility(View.GONE);
        }
    }
}
