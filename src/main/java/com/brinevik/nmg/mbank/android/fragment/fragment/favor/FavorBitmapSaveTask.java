/*
 * Runs on the worker thread started by FavorSdCardImageStore.saveImage: it decodes the input
 * stream into a bitmap, writes it as PNG to dir + fileName, and leaves the result in the owner's
 * saveResult field.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.favor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.InputStream;

final class FavorBitmapSaveTask implements Runnable
{
    final FavorSdCardImageStore owner;
    private final InputStream stream;
    private final String dir;
    private final String fileName;

    FavorBitmapSaveTask(FavorSdCardImageStore owner, InputStream stream, String dir,
            String fileName)
    {
        this.owner = owner;
        this.stream = stream;
        this.dir = dir;
        this.fileName = fileName;
    }

    public final void run()
    {
        // If decoding fails, nothing is written and saveResult stays false, as reset by saveImage.
        Bitmap map = BitmapFactory.decodeStream(stream);
        if (map != null)
        {
            Bitmap.CompressFormat fmt = Bitmap.CompressFormat.PNG;
            FileOutputStream fos = null;
            try {
                // dir and fileName are joined with no separator, so dir must end with one; mkdirs
                // creates any missing folders.
                new File(this.dir).mkdirs();
                fos = new FileOutputStream(this.dir + this.fileName);
                // PNG is lossless, so the quality value 100 does not change the output.
                this.owner.saveResult = map.compress(fmt, 100, fos);
                fos.close();
            } catch (IOException e) {
                // An IOException is only logged, and saveResult keeps its previous value.
                e.printStackTrace();
            }
        }
    }
}
