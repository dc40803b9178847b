/*
 * Runs the scan state machine on the activity's thread, coordinating CameraManager with a
 * background DecodeThread. The constructor starts the decode thread and the camera preview, then
 * requests the first frame. Each frame goes to the decode thread, which replies with
 * decode_succeeded or decode_failed. A failure requests the next frame at once. A success hands
 * the Result to the activity and requests no more frames until restart_preview arrives.
 * quitSynchronously stops the preview, ends the decode thread's looper and waits for that thread
 * to finish.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.brinevik.nmg.mbank.android.R;

import java.util.Vector;

/**
 * This class handles all the messaging which comprises the state machine for capture.
 */
public final class CaptureHandler extends Handler {

  private static final String TAG = CaptureHandler.class.getSimpleName();

  private final CaptureActivity activity;
  private final DecodeThread decodeThread;
  /**
   * PREVIEW means frames are being requested and decoded. SUCCESS means a code was decoded and no
   * new frame is requested. DONE is set by quitSynchronously.
   */
  private State state;

  private enum State {
    PREVIEW,
    SUCCESS,
    DONE
  }

  public CaptureHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
    this.activity = activity;
    decodeThread = new DecodeThread(activity, decodeFormats, characterSet,new ViewfinderResultPointCallback(activity.getViewfinderView()));
    decodeThread.start();
    // Starting in SUCCESS is what lets restartPreviewAndDecode pass its guard and request the
    // first frame.
    state = State.SUCCESS;

    // Start ourselves capturing previews and decoding.
    CameraManager.getInstance().startPreview();
    restartPreviewAndDecode();
  }

  @Override
	public final void handleMessage(Message message) {
    switch (message.what) {
      // Auto-focus is re-requested only in PREVIEW, so the focus loop stops after a success or a
      // quit.
      case R.id.auto_focus:
        // When one auto focus pass finishes, start another. This is the closest thing to
        // continuous AF.
        if (state == State.PREVIEW) {
          CameraManager.getInstance().requestAutoFocus(this);
        }
        break;
      case R.id.restart_preview:
        restartPreviewAndDecode();
        break;
      case R.id.decode_succeeded:
        state = State.SUCCESS;
        Bundle bundle = message.getData();
        Bitmap barcode = bundle == null ? null :
            (Bitmap) bundle.getParcelable("barcode_bitmap");
        // Only the Result reaches the activity. State stays SUCCESS, so no further frames are
        // requested until a restart_preview message comes.
        activity.handleDecodeResult((Result) message.obj);
        break;
      case R.id.decode_failed:
        // We're decoding as fast as possible, so when one decode fails, start another.
        state = State.PREVIEW;
        // getHandler blocks until the decode thread has created its handler.
        CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler());
        break;
      // Returns the Intent carried in obj as the activity's result and closes the screen.
      case R.id.return_scan_result:
        activity.setResult(Activity.RESULT_OK, (Intent) message.obj);
        activity.finish();
        break;
      // obj must be a URL string. It is opened with ACTION_VIEW and marked to be cleared when the
      // task is reset.
      case R.id.launch_product_query:
        String url = (String) message.obj;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        activity.startActivity(intent);
        break;
    }
  }

  /**
   * Sets DONE first so a late auto-focus message cannot re-request focus. It then stops the
   * preview, posts quit to the decode thread and blocks on join. An interrupt during join is
   * swallowed, and the queued decode results are still removed.
   */
  public final void quitSynchronously() {
    state = State.DONE;
    CameraManager.getInstance().stopPreview();
    Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
    quit.sendToTarget();
    try {
      decodeThread.join();
    } catch (InterruptedException e) {
    	
    }
    // Be absolutely sure we don't send any queued up messages
    removeMessages(R.id.decode_succeeded);
    removeMessages(R.id.decode_failed);
  }

  /**
   * Acts only from SUCCESS: it moves to PREVIEW, requests one frame, starts auto-focus and redraws
   * the viewfinder. In PREVIEW or DONE it does nothing, so repeated restart_preview messages do
   * not stack frame requests.
   */
  private void restartPreviewAndDecode() {
    if (state == State.SUCCESS) {
      state = State.PREVIEW;
      CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler());
      CameraManager.getInstance().requestAutoFocus(this);
      activity.drawViewfinder();
    }
  }

}
