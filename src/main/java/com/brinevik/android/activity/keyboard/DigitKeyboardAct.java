/*
 * Shows a digit keypad that edits a numeric field and reports its value through a static callback.
 * onCreate reads the decimal places and starting value from the intent and routes every key to
 * onClick. Holding delete starts a Handler loop through DigitRepeatDeleteRunnable that deletes
 * every 100 ms until the field empties or the touch ends. The repeating flag keeps only one loop
 * queued. Confirm and cancel both close the screen.
 */
package com.brinevik.android.activity.keyboard;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.brinevik.basic.R;
import com.brinevik.config.GlobalSettings;

/**
 * 数字键盘框
 */
public class DigitKeyboardAct extends Activity implements View.OnClickListener {

    /**
     * Static, so it is shared by all instances and stays set after the screen closes. Set it
     * before launching, because it is read at confirm time.
     */
    private static ConfirmListener callback;

	public static void setCallback(ConfirmListener cb) {
        callback = cb;
    }

    DigitEditText editText;
	private Button zeroButton, oneButton, twoButton, threeButton, fourButton,
			fiveButton, sixButton, sevenButton, eightButton, nineButton,
			pointButton;
	private ImageButton deleteButton;
	private Button cancelButton, confirmButton;

	// 重复执行连续删除操作的变量
	boolean repeating = false;
	/**
	 * A no-argument Handler binds to the looper of the thread that builds the activity, so delete
	 * steps run on that thread.
	 */
	Handler handler = new Handler();
	Runnable repeatRunnable = new DigitRepeatDeleteRunnable(this);

	// 停止连续删除
	static void stopRepeatDelete(DigitKeyboardAct act) {
		// Removing queued callbacks before clearing the flag means no pending step fires after
		// release.
		if (act.repeating) {
			act.handler.removeCallbacks(act.repeatRunnable);
			act.repeating = false;
		}
	}

	// 开始连续删除
	static void startRepeatDelete(DigitKeyboardAct act) {
		// The guard stops a second long press from queuing a parallel loop. A 0 ms delay runs the
		// first step on the next pass of the message queue.
		if (!act.repeating) {
			act.repeating = true;
			act.handler.postDelayed(act.repeatRunnable, 0L);
		}
	}

	@Override
	public void onClick(final View v) {
		int vid = v.getId(); // view id
		if (vid == R.id.btn_one) { // 1
			editText.appendKey("1");
		} else if (vid == R.id.btn_two) { // 2
			editText.appendKey("2");
		} else if (vid == R.id.btn_three) { // 3
			editText.appendKey("3");
		} else if (vid == R.id.btn_four) { // 4
			editText.appendKey("4");
		} else if (vid == R.id.btn_five) { // 5
			editText.appendKey("5");
		} else if (vid == R.id.btn_six) { // 6
			editText.appendKey("6");
		} else if (vid == R.id.btn_seven) { // 7
			editText.appendKey("7");
		} else if (vid == R.id.btn_eight) { // 8
			editText.appendKey("8");
		} else if (vid == R.id.btn_nine) { // 9
			editText.appendKey("9");
		} else if (vid == R.id.btn_zero) { // 0
			editText.appendKey("0");
		} else if (vid == R.id.btn_point) { // .
			editText.appendKey(".");
		} else if (vid == R.id.btn_del) { // 删除
			editText.deleteLast();
		} else if (vid == R.id.btn_confirm) { // 确定
			// finish sits in finally, so the screen closes on success, when no callback is set, or
			// when the callback throws. Any thrown exception is swallowed.
			try {
				if (callback != null) {
					callback.confirm(editText.getValue());
				}
			} catch (Exception e) {
				return;
			} finally {
				finish();
			}
		} else if (vid == R.id.btn_cancel) { // 取消→
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.widget_keyboard_digital);
		LinearLayout topTextPanel = (LinearLayout) findViewById(R.id.top_panel);
		// Alpha 140 of 255 leaves the top panel's background partly transparent.
		topTextPanel.getBackground().setAlpha(140);

		editText = (DigitEditText) findViewById(R.id.digitalText);
		// Without a "digit" extra, 2 decimal places are used.
		editText.setDecimalPlaces(getIntent().getIntExtra("digit", 2));
		editText.setFormattedValue(getIntent().getStringExtra("number"));

		// The key string goes into the shared GlobalSettings.extra, which PlainNumKeyboardAct
		// reads when encrypting a password.
		if (getIntent().hasExtra("pub_key")) {
			GlobalSettings.extra = getIntent().getStringExtra("pub_key");
		}

		this.zeroButton = (Button) findViewById(R.id.btn_zero);
		zeroButton.setOnClickListener(this);

		this.oneButton = (Button) findViewById(R.id.btn_one);
		oneButton.setOnClickListener(this);

		this.twoButton = (Button) findViewById(R.id.btn_two);
		twoButton.setOnClickListener(this);

		this.threeButton = (Button) findViewById(R.id.btn_three);
		threeButton.setOnClickListener(this);

		this.fourButton = (Button) findViewById(R.id.btn_four);
		fourButton.setOnClickListener(this);

		this.fiveButton = (Button) findViewById(R.id.btn_five);
		fiveButton.setOnClickListener(this);

		this.sixButton = (Button) findViewById(R.id.btn_six);
		sixButton.setOnClickListener(this);

		this.sevenButton = (Button) findViewById(R.id.btn_seven);
		sevenButton.setOnClickListener(this);

		this.eightButton = (Button) findViewById(R.id.btn_eight);
		eightButton.setOnClickListener(this);

		this.nineButton = (Button) findViewById(R.id.btn_nine);
		nineButton.setOnClickListener(this);

		this.pointButton = (Button) findViewById(R.id.btn_point);
		pointButton.setOnClickListener(this);

		this.deleteButton = (ImageButton) findViewById(R.id.btn_del);
		deleteButton.setOnClickListener(this);
		// A tap deletes once through onClick, a long press starts the repeat loop, and touch
		// release stops it.
		deleteButton.setOnLongClickListener(new DigitLongPressListener(this));
		deleteButton.setOnTouchListener(new DigitTouchReleaseListener(this));

		this.confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);

		this.cancelButton = (Button) findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(this);

	}

}
