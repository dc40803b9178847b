/*
 * Fetches one ad image into the Pictures folder of external storage unless a file of that name is
 * already there. Returns 1 when the file exists, 0 after a successful download and save, and -1
 * when saving fails.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.favor;

import android.os.Environment;

import com.brinevik.nmg.mbank.config2.UrlConfig;
import com.brinevik.nmg.mbank.webview.CaptchaLoader;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片下载类
 */
public final class ImageDownloader {

    private InputStream imageStream;

    public final int downloadImage(String imgName, String value) {

        final String path = Environment.getExternalStorageDirectory()
                + "/Pictures/";

        FavorSdCardImageStore mSdCardImageStore = new FavorSdCardImageStore();

        if (mSdCardImageStore.fileExists("/Pictures/" + value)) {

             return 1;

        } else {

            try {

                // imgName only fills the @IMG_NAME placeholder in the addImage URL; value is the
                // local file name that is checked and written.
                imageStream = CaptchaLoader.fetchUrl(UrlConfig.getFullUrl(
                        "addImage").replace("@IMG_NAME", imgName));

                if (!(mSdCardImageStore.saveImage(path, value,
                        imageStream))) {
                    return -1;
                }

                return 0;

            } finally {

                // The stream is closed on every exit, including the -1 return and an exception
                // from the fetch.
                try {
                    if (imageStream != null) {
                        imageStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        }

    }

}
