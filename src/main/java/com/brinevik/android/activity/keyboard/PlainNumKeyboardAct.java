/*
 * Shows a digits-only keypad over a PlainNumEditText and returns its text through a static
 * callback. onCreate reads the length limit and starting text from the intent. In password mode it
 * masks the field and shuffles the digit labels. Digit keys use digitClickListener; onClick serves
 * delete, confirm and cancel. On confirm, a password is hex-converted and RSA-encrypted with the
 * key in GlobalSettings.extra; otherwise the plain text is passed. The screen then closes.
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
import com.brinevik.mbank.util.security.RsaUtil;
import com.brinevik.ui.ViewFormatter;

import java.math.BigInteger;
import java.security.interfaces.RSAPublicKey;
import java.util.Random;

/**
 * 纯数字键盘框
 */
public class PlainNumKeyboardAct extends Activity implements View.OnClickListener {

	/**
	 * Static, so all instances share it and it keeps its value after the screen closes. Set it
	 * before launching.
	 */
	private static ConfirmListener callback;
	PlainNumEditText editText;
	private int lengthLimit;
	private Button zeroButton, oneButton, twoButton, threeButton, fourButton,
			fiveButton, sixButton, sevenButton, eightButton, nineButton;
	private ImageButton deleteButton;
	private Button cancelButton, confirmButton;

	// 重复执行连续删除操作的变量
	boolean repeating = false;
	Handler handler = new Handler();
	Runnable repeatRunnable = new RepeatDeleteTask(this);
	private boolean isPassword = false;
	/**
	 * Entries 0 to 8 label keys one to nine, and entry 9 labels key zero when the order is
	 * shuffled.
	 */
	int[] digitOrder = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 0 };

	View.OnClickListener digitClickListener = new NumberButtonClickListener(
			this);

	public static void setCallback(ConfirmListener cb) {
		callback = cb;
	}

	// 停止连续删除
	static void stopRepeatDelete(PlainNumKeyboardAct act) {
		// Clearing queued callbacks first keeps a pending delete step from firing after release.
		if (act.repeating) {
			act.handler.removeCallbacks(act.repeatRunnable);
			act.repeating = false;
		}
	}

	// 开始连续删除
	static void startRepeatDelete(PlainNumKeyboardAct act) {
		// The guard keeps a second long press from queuing another loop. A 0 ms delay runs the
		// first step on the next queue pass.
		if (!act.repeating) {
			act.repeating = true;
			act.handler.postDelayed(act.repeatRunnable, 0L);
		}
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(final View v) {
		int vid = v.getId(); // view id
		if (vid == R.id.btn_one) { // 1
			editText.insertDigits("1");
		} else if (vid == R.id.btn_two) { // 2
			editText.insertDigits("2");
		} else if (vid == R.id.btn_three) { // 3
			editText.insertDigits("3");
		} else if (vid == R.id.btn_four) { // 4
			editText.insertDigits("4");
		} else if (vid == R.id.btn_five) { // 5
			editText.insertDigits("5");
		} else if (vid == R.id.btn_six) { // 6
			editText.insertDigits("6");
		} else if (vid == R.id.btn_seven) { // 7
			editText.insertDigits("7");
		} else if (vid == R.id.btn_eight) { // 8
			editText.insertDigits("8");
		} else if (vid == R.id.btn_nine) { // 9
			editText.insertDigits("9");
		} else if (vid == R.id.btn_zero) { // 0
			editText.insertDigits("0");
		} else if (vid == R.id.btn_point) { // .
			editText.insertDigits(".");
		} else if (vid == R.id.btn_del) { // 删除
			editText.deleteAtCursor();
		} else if (vid == R.id.btn_confirm) { // 确定
			try {
				if (callback != null) {
					// The password payload is the uppercase ciphertext, then "','", then the
					// character count of the raw input. For example, six typed digits give
					// "<ciphertext>','6".
					if (isPassword) {

						String text = editText.getText().toString();
						int length = text.length();
						// 转换输入内容
						String str = ViewFormatter.toHexString(text);
						// createPublicKey receives the key string from the pub_key extra and this
						// exponent written in base 16.
						BigInteger bigi2 = new BigInteger("65537");
						RSAPublicKey publicKey = (RSAPublicKey) RsaUtil
								.createPublicKey(GlobalSettings.extra,
										bigi2.toString(16));
						String strEnc = RsaUtil.encryptWithKey(publicKey,
								str).toUpperCase();
						callback.confirm(new StringBuilder().append(strEnc)
								.append("','").append(length).toString());
					} else {
						callback.confirm(editText.getText().toString());
					}
				}
			} catch (Exception e) {
				return;
			} finally {
				// finish sits in finally, so the screen closes after success, with no callback
				// set, or after any exception from encryption or the callback. Exceptions are
				// swallowed.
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
		setContentView(R.layout.widget_keyboard_plainnum);
		// Defaults to 30, the same as the field's own default.
		lengthLimit = getIntent().getIntExtra("lengthLimit", 30);

		LinearLayout topTextPanel = (LinearLayout) findViewById(R.id.top_panel);
		// 顶部面板背景透明度
		topTextPanel.getBackground().setAlpha(140);

		editText = (PlainNumEditText) findViewById(R.id.digitalText);
		editText.setMaxLength(lengthLimit);
		// The start text goes through insertDigits, so it is ignored if null, empty or longer than
		// the limit.
		editText.insertDigits(getIntent().getStringExtra("text"));

		this.zeroButton = (Button) findViewById(R.id.btn_zero);
		this.oneButton = (Button) findViewById(R.id.btn_one);
		this.twoButton = (Button) findViewById(R.id.btn_two);
		this.threeButton = (Button) findViewById(R.id.btn_three);
		this.fourButton = (Button) findViewById(R.id.btn_four);
		this.fiveButton = (Button) findViewById(R.id.btn_five);
		this.sixButton = (Button) findViewById(R.id.btn_six);
		this.sevenButton = (Button) findViewById(R.id.btn_seven);
		this.eightButton = (Button) findViewById(R.id.btn_eight);
		this.nineButton = (Button) findViewById(R.id.btn_nine);

		// 交易密码，数字按键乱序输入
		isPassword = getIntent().getBooleanExtra("isPwd", false);
		if (isPassword) {
			// 重写，* 号连接显示
			editText.setTransformationMethod(DotMaskTransformation.getInstance());
			// 使数字按键无序

			int[] index = digitOrder;
			int[] nDigitOrder2 = new int[digitOrder.length];
			int n = index.length;
			// Each pass draws one of the n - i unused entries and moves the last unused entry into
			// the drawn slot. Example: first pass, rand 3 takes 4 and moves 0 from slot 9 to slot
			// 3. Each digit therefore appears exactly once.
			for (int i = 0; i < n; i++) {
				Random rnd = new Random();
				int rand = rnd.nextInt(n - i);
				// 执行一次移除
				nDigitOrder2[i] = index[rand];
				// 将最后一个数字赋给移除的数
				index[rand] = index[n - i - 1];
			}
			digitOrder = nDigitOrder2;

			// Key one shows digitOrder[0] and key zero shows digitOrder[9]. In both modes, one
			// listener handles every digit key.
			zeroButton.setOnClickListener(digitClickListener);
			zeroButton.setText(new StringBuilder().append(digitOrder[9])
					.toString());
			oneButton.setOnClickListener(digitClickListener);
			oneButton.setText(new StringBuilder().append(digitOrder[0])
					.toString());
			twoButton.setOnClickListener(digitClickListener);
			twoButton.setText(new StringBuilder().append(digitOrder[1])
					.toString());
			threeButton.setOnClickListener(digitClickListener);
			threeButton.setText(new StringBuilder().append(digitOrder[2])
					.toString());
			fourButton.setOnClickListener(digitClickListener);
			fourButton.setText(new StringBuilder().append(digitOrder[3])
					.toString());
			fiveButton.setOnClickListener(digitClickListener);
			fiveButton.setText(new StringBuilder().append(digitOrder[4])
					.toString());
			sixButton.setOnClickListener(digitClickListener);
			sixButton.setText(new StringBuilder().append(digitOrder[5])
					.toString());
			sevenButton.setOnClickListener(digitClickListener);
			sevenButton.setText(new StringBuilder().append(digitOrder[6])
					.toString());
			eightButton.setOnClickListener(digitClickListener);
			eightButton.setText(new StringBuilder().append(digitOrder[7])
					.toString());
			nineButton.setOnClickListener(digitClickListener);
			nineButton.setText(new StringBuilder().append(digitOrder[8])
					.toString());
		} else {
			zeroButton.setOnClickListener(digitClickListener);
			oneButton.setOnClickListener(digitClickListener);
			twoButton.setOnClickListener(digitClickListener);
			threeButton.setOnClickListener(digitClickListener);
			fourButton.setOnClickListener(digitClickListener);
			fiveButton.setOnClickListener(digitClickListener);
			sixButton.setOnClickListener(digitClickListener);
			sevenButton.setOnClickListener(digitClickListener);
			eightButton.setOnClickListener(digitClickListener);
			nineButton.setOnClickListener(digitClickListener);
		}

		this.deleteButton = (ImageButton) findViewById(R.id.btn_del);
		deleteButton.setOnClickListener(this);
		// Long press and touch release on delete go to separate listener objects built with this
		// activity.
		deleteButton.setOnLongClickListener(new ClearLongClickListener(this));
		deleteButton.setOnTouchListener(new KeyTouchListener(this));

		this.confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);

		this.cancelButton = (Button) findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(this);

	}

}
