/*
 * A keypad activity for account numbers. It loads the starting text and length limit from intent
 * extras into an AccountEditText, maps each keypad button to insertText or deleteChar, and on
 * confirm passes the text, spaces removed, to a static ConfirmListener before finishing. The
 * listener must be set with setCallback before the activity starts; because it is static, every
 * instance shares it, and nothing here clears it. Delete can be repeated through a Handler, and
 * the deleting flag keeps startRepeatDelete and stopRepeatDelete from posting or removing the task
 * twice.
 */
package com.brinevik.android.activity.keyboard;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.brinevik.basic.R;

public class AccountKeyboardAct extends Activity implements View.OnClickListener
{
	// 输入框回调
	private static ConfirmListener callback;
	// 输入框
	AccountEditText inputText;
	// 0-9
	private Button fiveButton;
	private Button eightButton;
	private Button zeroButton;
	private Button oneButton;
	private Button twoButton;
	private Button threeButton;
	private Button fourButton;
	private Button sixButton;
	private Button sevenButton;

	private Button nineButton;
	// 减
	private Button subButton;
	// 删除
	private ImageButton deleteButton;

	// 确定
	private Button confirmButton;

	// 取消
	private Button cancelButton;

	// 账号长度
	private int lengthLimit;

	// 输入回调接口
	public static void setCallback(ConfirmListener callback)
	{
		AccountKeyboardAct.callback = callback;
	}

	// 停止连续删除
	static void stopRepeatDelete(AccountKeyboardAct act)
	{
		// Acts only while a repeat is running, so calling it when idle has no effect.
		if (act.deleting)
		{
			act.handler.removeCallbacks(act.deleteRepeater);
			act.deleting = false;
		}
	}

	// 开始连续删除
	static void startRepeatDelete(AccountKeyboardAct act)
	{
		// The guard keeps a second start from posting the task again, and the first run is posted
		// with no delay.
		if (!act.deleting)
		{
			act.deleting = true;
			act.handler.postDelayed(act.deleteRepeater, 0L);
		}
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.btn_one)
		{
			// 一
			inputText.insertText("1");
		}

		else if (v.getId() == R.id.btn_two)
		{
			inputText.insertText("2");
		}
		else if (v.getId() == R.id.btn_three)
		{
			inputText.insertText("3");
		}
		else if (v.getId() == R.id.btn_four)
		{
			inputText.insertText("4");
		}
		else if (v.getId() == R.id.btn_five)
		{
			inputText.insertText("5");
		}
		else if (v.getId() == R.id.btn_six)
		{
			inputText.insertText("6");
		}
		else if (v.getId() == R.id.btn_seven)
		{
			inputText.insertText("7");
		}
		else if (v.getId() == R.id.btn_eight)
		{
			inputText.insertText("8");
		}
		else if (v.getId() == R.id.btn_nine)
		{
			inputText.insertText("9");
		}
		else if (v.getId() == R.id.btn_zero)
		{
			inputText.insertText("0");
		}
		else if (v.getId() == R.id.btn_point)
		{
			inputText.insertText(".");
		}
		else if (v.getId() == R.id.btn_sub)
		{
			inputText.insertText("-");
		}
		else if (v.getId() == R.id.btn_del)
		{
			inputText.deleteChar();
		}
		else if (v.getId() == R.id.btn_confirm)
		{
			// finish sits in the finally block, so the activity closes whether or not the callback
			// throws, and a thrown exception is discarded.
			try
			{
				if (this.callback != null)
				{
					// The spaces added for display are stripped before the value is handed over.
					this.callback.confirm(inputText.getText().toString()
							.replace(" ", ""));
				}
			}
			catch (Exception e)
			{
				return;
			}
			finally
			{
				this.finish();
			}
		}
		else if (v.getId() == R.id.btn_cancel)
		{
			this.finish();
		}
	}

	/**
	 * 是否正在连续删除
	 */
	boolean deleting = false;
	/**
	 * Handler
	 */
	Handler handler = new Handler();
	/**
	 * 长按连续删除任务
	 */
	Runnable deleteRepeater = new AccountRepeatDeleteRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.widget_keyboard_account);

		// 长度
		lengthLimit = this.getIntent().getIntExtra("lengthLimit", 30);

		// 窗口透明
		LinearLayout topPanel = (LinearLayout) findViewById(R.id.top_panel);
		Drawable drawable = topPanel.getBackground();
		// Alpha 140 out of 255 makes the top panel's background partly transparent.
		drawable.setAlpha(140);

		inputText = (AccountEditText) findViewById(R.id.digitalText);
		// The limit is applied before the initial text is inserted, so longer text is dropped; a
		// missing "text" extra yields null, which insertText ignores.
		inputText.setMaxLength(lengthLimit);
		inputText.insertText(getIntent().getStringExtra("text"));

		// 0
		zeroButton = (Button) findViewById(R.id.btn_zero);
		zeroButton.setOnClickListener(this);

		// 1
		oneButton = (Button) findViewById(R.id.btn_one);
		oneButton.setOnClickListener(this);

		// 2
		twoButton = (Button) findViewById(R.id.btn_two);
		twoButton.setOnClickListener(this);

		// 3
		threeButton = (Button) findViewById(R.id.btn_three);
		threeButton.setOnClickListener(this);

		// 4
		fourButton = (Button) findViewById(R.id.btn_four);
		fourButton.setOnClickListener(this);

		// 5
		fiveButton = (Button) findViewById(R.id.btn_five);
		fiveButton.setOnClickListener(this);

		// 6
		sixButton = (Button) findViewById(R.id.btn_six);
		sixButton.setOnClickListener(this);

		// 7
		sevenButton = (Button) findViewById(R.id.btn_seven);
		sevenButton.setOnClickListener(this);

		// 8
		eightButton = (Button) findViewById(R.id.btn_eight);
		eightButton.setOnClickListener(this);

		// 9
		nineButton = (Button) findViewById(R.id.btn_nine);
		nineButton.setOnClickListener(this);

		// -
		subButton = (Button) findViewById(R.id.btn_sub);
		subButton.setOnClickListener(this);

		// 删除
		deleteButton = (ImageButton) findViewById(R.id.btn_del);
		deleteButton.setOnClickListener(this);
		// 删除长按事件注册
		deleteButton.setOnLongClickListener(new AccountLongPressListener(
				this));
		deleteButton.setOnTouchListener(new AccountTouchReleaseListener(
				this));

		// 确定
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);

		// 取消
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(this);
	}
}
