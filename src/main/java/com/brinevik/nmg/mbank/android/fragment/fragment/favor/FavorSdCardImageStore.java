/*
 * Checks for image files under the external storage root and saves images through a worker thread
 * that runs FavorBitmapSaveTask, with the caller blocking until each save ends.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.favor;

import android.os.Environment;

import java.io.File;
import java.io.InputStream;

public final class FavorSdCardImageStore
{
  private String sdPath = null;
  /**
   * Written by FavorBitmapSaveTask on its thread; the join in saveImage makes that write visible
   * to the caller.
   */
  boolean saveResult = false;

  public FavorSdCardImageStore()
  {
    this.sdPath = (Environment.getExternalStorageDirectory() + "");
    System.out.println("SDPATH=" + this.sdPath);
  }

  public final boolean fileExists(String name)
  {
    // The name is appended directly to the storage root with no separator, so it must begin with
    // one.
    return new File(this.sdPath + name).exists();
  }

  /**
   * Being synchronized keeps a second save from resetting saveResult while another save is still
   * pending.
   */
  public final synchronized boolean saveImage(String dir, String fileName, InputStream stream)
  {
    // Each call starts a new thread that decodes and writes the image, and waits for it.
    this.saveResult = false;
    Thread saveThread = new Thread(new FavorBitmapSaveTask(this, stream, dir, fileName));
    saveThread.start();
    try
    {
      saveThread.join();
    }
    catch (InterruptedException e)
    {
      // Restores the interrupt flag and reports failure, while the worker thread keeps running.
      Thread.currentThread().interrupt();
      return false;
    }
    return this.saveResult;
  }
}
