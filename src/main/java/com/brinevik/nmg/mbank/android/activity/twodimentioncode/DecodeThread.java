/*
 * Background thread that owns a Looper and a DecodeHandler built from decode hints. The
 * constructor assembles the hints. run prepares the looper, creates the handler, releases the
 * latch and loops until a quit message arrives. getHandler blocks callers until that handler
 * exists, so frames can be posted right after the thread is started.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * This thread does all the heavy lifting of decoding the images.
 */
final class DecodeThread extends Thread {

  private final CaptureActivity activity;
  private final Hashtable<DecodeHintType, Object> hints;
  private Handler handler;
  /**
   * Counted down once in run after the handler is assigned. Awaiting it makes the handler field
   * visible to other threads.
   */
  private final CountDownLatch handlerReadyLatch;

  DecodeThread(CaptureActivity activity,
               Vector<BarcodeFormat> decodeFormats,
               String characterSet,
               ResultPointCallback resultPointCallback) {
    this.activity = activity;
    handlerReadyLatch = new CountDownLatch(1);

    hints = new Hashtable<DecodeHintType, Object>(3);
    // With no formats requested, falls back to the 1D, QR and Data Matrix sets. A caller's
    // non-empty vector is used as given.
    if((decodeFormats == null) || decodeFormats.isEmpty()) {
      decodeFormats = new Vector<BarcodeFormat>();
      decodeFormats.addAll(DecodeFormatManager.ONE_D_FORMATS);
      decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
      decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
    }
    hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

    // The character-set hint is added only when one is supplied.
    if (characterSet != null) {
      hints.put(DecodeHintType.CHARACTER_SET, characterSet);
    }
    
    // Passes the callback to the reader so it can report candidate result points while decoding.
    hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
  }

  /**
   * Waits for run to create the handler. If the wait is interrupted, it returns without waiting
   * further.
   */
  final Handler getHandler() {
    try {
      handlerReadyLatch.await();
    } catch (InterruptedException ie) {
    }
    return handler;
  }

  @Override
  public final void run() {
    // prepare must run on this thread before the handler is created, because a Handler binds to
    // the current thread's looper.
    Looper.prepare();
    handler = new DecodeHandler(activity, hints);
    handlerReadyLatch.countDown();
    Looper.loop();
  }

}
