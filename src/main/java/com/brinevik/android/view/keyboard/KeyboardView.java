/*
 * On-screen keyboard shown in its own window at the bottom of an Activity, feeding either an
 * EditText or a DigitUpdateListener. A constructor inflates the layout, wires each key to
 * DigitClickListener, DotKeyListener or ControlClickListener, and adds the view to the
 * WindowManager. Tasks posted to the Handler decide which pad is visible, ending in ShowBoardTask.
 * Every key edits the static inputBuffer and the per-instance typedCount, which must stay in step,
 * because limits, masks and deletion guards count typedCount, not buffer length.
 */
package com.brinevik.android.view.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.text.InputType;
import android.text.Selection;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brinevik.basic.R;
import com.brinevik.mbank.util.security.AesCipher;
import com.brinevik.mbank.util.security.ReversibleCipher;

import java.security.Key;

import org.apache.commons.lang.StringUtils;

public final class KeyboardView {

	Activity activity;
	View keyboardView;
	WindowManager windowManager;
	LinearLayout keyBoardLayout;
	LinearLayout abcPad, signPad, signPadOne, signPadTwo, numPad;
	View bottomView;

	public boolean shuffled = false;
	/**
	 * Pad chosen at construction: 2 is the number pad, 3 the sign pad, and any other value the
	 * letter pad. The constructors and InitialBoardTask read it.
	 */
	int keyboardType = 1;
	Button abcSwitchButton;

	/**
	 * Count of characters entered. It drives the maxLength limit, the asterisk mask and the guard
	 * before each deletion. It is kept apart from the buffer length because encrypted input stores
	 * whatever ReversibleCipher returns.
	 */
	int typedCount = 0;
	/**
	 * Every append path checks typedCount < maxLength before incrementing, so at most 15
	 * characters are counted.
	 */
	int maxLength = 15;
	/**
	 * Each button array has the same length as its id array (14, 10, 26, 32). initViews loops over
	 * the button array and indexes the id array, so shortening an id array alone throws
	 * ArrayIndexOutOfBoundsException.
	 */
	Button[] controlButtons = new Button[14];
	Button[] numButtons = new Button[10];
	Button[] abcButtons = new Button[26];
	private Button[] signButtons = new Button[32];

	private Button signUpButton;
	private Button signDownButton;

	Button clearButton;
	Button pointButton;

	/**
	 * When true, every edit goes through ReversibleCipher, the field shows asterisks, the input
	 * type is a text password, and NumberBoardTask shuffles the digit labels.
	 */
	boolean encrypted;

	EditText editText;

	/**
	 * Mode code. "11" routes the number keys to DotKeyListener. NumberBoardTask maps "9", "10",
	 * "7" and "11" to the matching ShowBoardTask codes, and null or anything else to 0.
	 */
	String mode;

	/**
	 * Index-aligned with controlButtons. ControlClickListener dispatches by view id, so the order
	 * here only fixes the array slots.
	 */
	private int[] controlIds = new int[] { R.id.btnBoardCancle,
			R.id.btnAbcBoardAbcChange, R.id.btnAbcBoardDel,
			R.id.btnAbcBoardChangeNum, R.id.btnAbcBoardSpace,
			R.id.btnAbcBoardChangeSign, R.id.btnAbcBoardOk,
			R.id.btnNumBoardChangeAbc, R.id.btnNumBoardPoint,
			R.id.btnNumBoardOk, R.id.btnSignBoardUp, R.id.btnSignBoardDown,
			R.id.btnSignBoardDel, R.id.btnSignBoardBack };

	/**
	 * Entry i is the key labelled i on the unshuffled pad. NumberBoardTask reads this array
	 * directly when relabelling.
	 */
	int[] numIds = { R.id.key_board_num_zero, R.id.key_board_num_one,
			R.id.key_board_num_two, R.id.key_board_num_three,
			R.id.key_board_num_four, R.id.key_board_num_five,
			R.id.key_board_num_six, R.id.key_board_num_seven,
			R.id.key_board_num_eight, R.id.key_board_num_nine };
	private int[] abcIds = new int[] { R.id.key_board_abc_a,
			R.id.key_board_abc_b, R.id.key_board_abc_c, R.id.key_board_abc_d,
			R.id.key_board_abc_e, R.id.key_board_abc_f, R.id.key_board_abc_g,
			R.id.key_board_abc_h, R.id.key_board_abc_i, R.id.key_board_abc_j,
			R.id.key_board_abc_k, R.id.key_board_abc_l, R.id.key_board_abc_m,
			R.id.key_board_abc_n, R.id.key_board_abc_o, R.id.key_board_abc_p,
			R.id.key_board_abc_q, R.id.key_board_abc_r, R.id.key_board_abc_s,
			R.id.key_board_abc_t, R.id.key_board_abc_u, R.id.key_board_abc_v,
			R.id.key_board_abc_w, R.id.key_board_abc_x, R.id.key_board_abc_y,
			R.id.key_board_abc_z };
	private int[] signIds = new int[] { R.id.key_pad_sign_1,
			R.id.key_pad_sign_2, R.id.key_pad_sign_3, R.id.key_pad_sign_4,
			R.id.key_pad_sign_5, R.id.key_pad_sign_6, R.id.key_pad_sign_7,
			R.id.key_pad_sign_8, R.id.key_pad_sign_9, R.id.key_pad_sign_10,
			R.id.key_pad_sign_11, R.id.key_pad_sign_12, R.id.key_pad_sign_13,
			R.id.key_pad_sign_14, R.id.key_pad_sign_15, R.id.key_pad_sign_16,
			R.id.key_pad_sign_17, R.id.key_pad_sign_18, R.id.key_pad_sign_19,
			R.id.key_pad_sign_20, R.id.key_pad_sign_21, R.id.key_pad_sign_22,
			R.id.key_pad_sign_23, R.id.key_pad_sign_24, R.id.key_pad_sign_25,
			R.id.key_pad_sign_26, R.id.key_pad_sign_27, R.id.key_pad_sign_28,
			R.id.key_pad_sign_29, R.id.key_pad_sign_30, R.id.key_pad_sign_31,
			R.id.key_pad_sign_32 };

	// 为 true 时输入通过 digitListener 回传，而不是写入 editText
	boolean useListener;
	/**
	 * The 26 letters in alphabet order, the same order as abcIds.
	 */
	String[] lowerLetters = new String[] { "a", "b", "c", "d", "e", "f", "g",
			"h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t",
			"u", "v", "w", "x", "y", "z" };
	String[] upperLetters = new String[] { "A", "B", "C", "D", "E", "F", "G",
			"H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
			"U", "V", "W", "X", "Y", "Z" };
	/**
	 * Set only by the listener constructor. Every call to it is guarded by useListener, which only
	 * that constructor sets to true.
	 */
	DigitUpdateListener digitListener;

	/**
	 * Null until setEncryptionKey is called. Only listener-mode branches pass it to
	 * ReversibleCipher.
	 */
	Key encryptionKey;
	/**
	 * Static, so every KeyboardView instance edits the same text. In EditText mode showKeyboard
	 * reloads it from the field. In listener mode it keeps whatever was left unless a clear key
	 * empties it or a caller replaces it.
	 */
	public static StringBuffer inputBuffer = new StringBuffer();

	// 点 类型 加密 -自定义
	View.OnClickListener dotListener = new DotKeyListener(this);

	/**
	 * One shared instance for all letter, sign and plain number keys. It is created in a field
	 * initializer, so it exists before initViews attaches it.
	 */
	View.OnClickListener keyListener = new DigitClickListener(this);

	/**
	 * Handler() binds to the Looper of the constructing thread, so a KeyboardView must be built on
	 * a thread with a Looper. All pad switches, shows and hides then run as messages on that
	 * thread in posting order.
	 */
	Handler handler = new Handler();

	/**
	 * 键盘
	 * 
	 * @param activity
	 * @param editText
	 * @param flag false:不加密 true:加密
	 * @param keyboardType 键盘种类（2：数字键盘，3：符号键盘，其他：字母键盘）
	 * @param mode 类型（9、10、7、11 或其他）
	 */
	public KeyboardView(Activity activity, EditText editText, boolean flag,
			int keyboardType, String mode) {
		this.activity = activity;
		this.editText = editText;
		this.encrypted = flag;
		this.mode = mode;
		// mode must be assigned before initViews, because the number keys are bound to
		// DotKeyListener when it is "11".
		initViews();

		this.keyboardType = keyboardType;
		// The show methods only post tasks, so the visible pad changes after this constructor
		// returns and after addView has run.
		switch (this.keyboardType) {
		case 2:// 只有数字的键盘
			showNumberBoard();
			break;
		case 3:// 符号键盘
			showSignBoard();
			break;
		case 1:
			showAbcBoard();// 字母数字组合键盘
			break;
		default:
			showAbcBoard();// 字母数字组合键盘
			break;
		}

		// Bottom-anchored application window that wraps its content. FLAG_NOT_TOUCH_MODAL lets
		// touches outside the keyboard reach the windows behind it, such as the EditText.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		params.format = PixelFormat.TRANSLUCENT;
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.BOTTOM;

		windowManager.addView(keyboardView, params);
		// Encrypted input uses the text-password type. Otherwise only the visible-password
		// variation is set.
		if (flag) {
			editText.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else {
			editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}

		// Losing focus hides the keyboard. Touching the field suppresses the system keyboard and
		// shows this one.
		editText.setOnFocusChangeListener(new FocusHideListener(this));

		
		
		 editText.setOnTouchListener(new TouchShowListener(this));

	}

	public KeyboardView(Activity activity, boolean flag, int keyboardType,
			DigitUpdateListener listener, String mode) {
		// Listener mode: no EditText is stored, and useListener sends every edit to the listener
		// instead.
		this.activity = activity;
		this.encrypted = flag;
		this.mode = mode;
		this.digitListener = listener;
		this.useListener = true;
		this.keyboardType = keyboardType;

		// Starts without a key; setEncryptionKey can supply one after construction.
		this.encryptionKey = null;

		initViews();

		// keyboardType is set above, before this task reads it. Posting keeps the pad switch after
		// addView, as in the other constructor.
		handler.post(new InitialBoardTask(this));

		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		// Full-width panel window at the bottom. FLAG_NOT_FOCUSABLE stops the keyboard window from
		// taking input focus.
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params.format = PixelFormat.TRANSLUCENT;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.BOTTOM;

		windowManager.addView(keyboardView, params);
	}

	private void initViews() {
		// Inflated with no parent because the view is added to its own window rather than to a
		// layout.
		keyboardView = activity.getLayoutInflater().inflate(
				R.layout.key_board_allkeyboard, null);
		windowManager = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);

		bottomView = keyboardView.findViewById(R.id.bottomfirstview);
		// The clear key starts with the shared DigitClickListener. ShowBoardTask replaces that
		// listener in modes 2, 7, 9 and 11 and hides the key in mode 0.
		clearButton = (Button) keyboardView.findViewById(R.id.btnNum_X);
		clearButton.setOnClickListener(keyListener);

		abcSwitchButton = (Button) keyboardView
				.findViewById(R.id.btnNumBoardChangeAbc);

		keyBoardLayout = (LinearLayout) keyboardView
				.findViewById(R.id.linearLayoutKeyBoard);
		abcPad = (LinearLayout) keyboardView.findViewById(R.id.keypad_abc);
		signPad = (LinearLayout) keyboardView.findViewById(R.id.key_board_sign);
		pointButton = (Button) keyboardView.findViewById(R.id.btnNumBoardPoint);
		numPad = (LinearLayout) keyboardView.findViewById(R.id.keypad_num);

		signPadOne = (LinearLayout) keyboardView
				.findViewById(R.id.linearLayoutSignBoardOne);
		signPadTwo = (LinearLayout) keyboardView
				.findViewById(R.id.linearLayoutSignBoardTwo);
		signUpButton = (Button) keyboardView.findViewById(R.id.btnSignBoardUp);
		signDownButton = (Button) keyboardView
				.findViewById(R.id.btnSignBoardDown);

		// Null lookups are skipped, so a control missing from the layout leaves its slot null
		// without failing.
		for (int i = 0; i < controlButtons.length; i++) {
			controlButtons[i] = (Button) keyboardView
					.findViewById(controlIds[i]);
			if (controlButtons[i] != null) {
				controlButtons[i].setOnClickListener(new ControlClickListener());
			}
		}

		// Starts on the first sign page, with up disabled and down enabled. ControlClickListener
		// swaps this pair on each page change.
		signUpButton.setBackgroundResource(R.drawable.key_up_bga);
		signUpButton.setClickable(false);
		signDownButton.setBackgroundResource(R.drawable.key_down_bga3);
		signDownButton.setClickable(true);

		for (int i = 0; i < numButtons.length; i++) {
			numButtons[i] = (Button) keyboardView.findViewById(numIds[i]);
			// Mode "11" sends digits through DotKeyListener so that its dot rule applies. Other
			// modes use the plain key listener.
			if (numButtons[i] != null) {
				// 点 类型键盘
				if (mode != null && mode.equals("11")) {
					numButtons[i].setOnClickListener(dotListener);
				} else {
					numButtons[i].setOnClickListener(keyListener);
				}

			}
		}

		// Letter and sign keys always use the plain key listener, so no dot filtering applies to
		// them.
		for (int i = 0; i < abcButtons.length; i++) {
			abcButtons[i] = (Button) keyboardView.findViewById(abcIds[i]);
			if (abcButtons[i] != null) {
				abcButtons[i].setOnClickListener(keyListener);
			}
		}

		for (int i = 0; i < signButtons.length; i++) {
			signButtons[i] = (Button) keyboardView.findViewById(signIds[i]);
			if (signButtons[i] != null) {
				signButtons[i].setOnClickListener(keyListener);
			}
		}
	}

	/**
	 * Each show method queues one task. NumberBoardTask relabels the digits before queuing
	 * ShowBoardTask, so the visible change takes two handler messages.
	 */
	final void showNumberBoard() {
		handler.post(new NumberBoardTask(this));
	}

	final void showAbcBoard() {
		handler.post(new AbcBoardTask(this));
	}

	final void showSignBoard() {
		handler.post(new SignBoardTask(this));
	}

	/**
	 * In EditText mode this reloads the shared buffer from the field before showing. For encrypted
	 * input it reads the tag: a null or empty tag gives an empty buffer. For plain input it reads
	 * the text, so "123" gives buffer "123". typedCount is left as it was.
	 */
	public final void showKeyboard() {

		if (!this.useListener) {
			if (this.encrypted) {
				// 加密数据（edittext的tag值是有效数据）
				if (StringUtils.isNotEmpty((String) this.editText.getTag())) {
					inputBuffer = new StringBuffer(this.editText.getTag()
							.toString());
				} else {
					inputBuffer = new StringBuffer();
				}
			} else {
				inputBuffer = new StringBuffer(this.editText.getText()
						.toString());
			}
		}
		handler.post(new ShowKeyboardTask(this));
	}

	/**
	 * Lets a caller align typedCount with reloaded content, since the mask and deletion guards use
	 * this count.
	 */
	public final void setTypedLength(int length) {
		this.typedCount = length;
	}

	/**
	 * The string is converted with getBytes() in the platform default charset, and a null argument
	 * throws NullPointerException. Only listener-mode edits use the resulting key.
	 */
	public final void setEncryptionKey(String encryptionKey) {
		this.encryptionKey = AesCipher.toKey(encryptionKey.getBytes());
	}

	public final void hideKeyboard() {
		handler.post(new HideKeyboardTask(this));
	}

	/**
	 * Handles every control key by comparing the clicked view's id, reading and writing the outer
	 * keyboard's fields.
	 */
	private final class ControlClickListener implements View.OnClickListener {
		private ControlClickListener() {
		}

		@Override
		public final void onClick(View v) {

			if (v.getId() == R.id.btnBoardCancle) {
				hideKeyboard();
			} else if (v.getId() == R.id.btnAbcBoardAbcChange) {
				// ResetTask is queued before AbcBoardTask, so it runs first. AbcBoardTask then
				// queues ShowBoardTask(1).
				handler.post(new ResetTask(KeyboardView.this));
				showAbcBoard();
			} else if (v.getId() == R.id.btnAbcBoardDel) {
				// Deletion runs only when typedCount > 0, and the count drops first so the new
				// mask matches. The plain branch assumes the buffer holds at least one character
				// whenever typedCount > 0; deleteCharAt(-1) on an empty buffer throws
				// StringIndexOutOfBoundsException. The encrypted branches replace the buffer with
				// what ReversibleCipher returns.
				if (typedCount > 0) {
					typedCount--;

					if (useListener) {
						if (encrypted) {
							if (encryptionKey != null) {
								KeyboardView.inputBuffer = ReversibleCipher
										.decryptBufferWithKey(
												KeyboardView.inputBuffer,
												encryptionKey);
							} else {
								KeyboardView.inputBuffer = ReversibleCipher
										.decryptBuffer(KeyboardView.inputBuffer);
							}
						} else {
							inputBuffer.deleteCharAt(inputBuffer.length() - 1);
						}

						digitListener.updateDigitNumber(KeyboardView.inputBuffer,
								typedCount, encrypted);
					} else {
						// The EditText branch always calls the keyless decrypt. The mask is
						// rebuilt from the new count, so typedCount 2 gives "**".
						if (encrypted) {
							KeyboardView.inputBuffer = ReversibleCipher
									.decryptBuffer(KeyboardView.inputBuffer);

							StringBuffer vBuffer = new StringBuffer();
							for (int i = 0; i < typedCount; i++) {
								vBuffer.append("*");
							}
							editText.setText(vBuffer.toString());
							editText.setTag(KeyboardView.inputBuffer.toString());
						} else {
							KeyboardView.inputBuffer.deleteCharAt(KeyboardView.inputBuffer.length()-1);
							editText.setText(KeyboardView.inputBuffer.toString());
						}
						Selection.setSelection(editText.getText(),
								editText.getText().length());
					}

				}

			} else if (v.getId() == R.id.btnAbcBoardChangeNum) {
				showNumberBoard();
			} else if (v.getId() == R.id.btnAbcBoardSpace) {
				// Space follows the same limit check and append path as a letter key, with " " as
				// the character.
				String digit = " ";
				if (typedCount < maxLength) {
					typedCount++;

					if (useListener) {
						if (encrypted) {
							if (encryptionKey != null) {
								KeyboardView.inputBuffer = ReversibleCipher
										.encryptAppendWithKey(
												KeyboardView.inputBuffer, digit,
												encryptionKey);
							} else {
								KeyboardView.inputBuffer = ReversibleCipher
										.encryptAppend(KeyboardView.inputBuffer,
												digit);
							}
						} else {
							inputBuffer.append(digit);
						}
						digitListener.updateDigitNumber(KeyboardView.inputBuffer,
								typedCount, encrypted);

					} else {

						if (encrypted) {
							KeyboardView.inputBuffer = ReversibleCipher
									.encryptAppend(KeyboardView.inputBuffer,
											digit);
							StringBuffer vBuffer = new StringBuffer();
							for (int i = 0; i < typedCount; i++) {
								vBuffer.append("*");
							}
							editText.setText(vBuffer.toString());
							editText.setTag(KeyboardView.inputBuffer.toString());
						} else {
							KeyboardView.inputBuffer.append(digit);
							editText.setText(KeyboardView.inputBuffer.toString());
						}
						Selection.setSelection(editText.getText(),
								editText.getText().length());
					}

				}
			} else if (v.getId() == R.id.btnAbcBoardChangeSign) {
				showSignBoard();
			} else if (v.getId() == R.id.btnAbcBoardOk) {
				// In EditText mode the field already holds each edit. In listener mode the final
				// buffer and count are reported once more as the keyboard hides.
				hideKeyboard();
				if (useListener) {
					digitListener.updateDigitNumber(KeyboardView.inputBuffer,
							typedCount, encrypted);
				}
			} else if (v.getId() == R.id.btnNumBoardChangeAbc) {
				showAbcBoard();
			} else if (v.getId() == R.id.btnNumBoardPoint) { // 小数点
				// The character comes from a string resource. Unlike DotKeyListener, this branch
				// appends it without checking the buffer's existing content.
				String digit = activity.getResources().getString(
						R.string.char_46);
				if (typedCount < maxLength) {
					typedCount++;

					if (useListener) {
						if (encrypted) {
							if (encryptionKey != null) {
								KeyboardView.inputBuffer = ReversibleCipher
										.encryptAppendWithKey(
												KeyboardView.inputBuffer, digit,
												encryptionKey);
							} else {
								KeyboardView.inputBuffer = ReversibleCipher
										.encryptAppend(KeyboardView.inputBuffer,
												digit);
							}
						} else {
							inputBuffer.append(digit);
						}
						digitListener.updateDigitNumber(KeyboardView.inputBuffer,
								typedCount, encrypted);

					} else {

						if (encrypted) {
							KeyboardView.inputBuffer = ReversibleCipher
									.encryptAppend(KeyboardView.inputBuffer,
											digit);
							StringBuffer vBuffer = new StringBuffer();
							for (int i = 0; i < typedCount; i++) {
								vBuffer.append("*");
							}
							editText.setText(vBuffer.toString());
							editText.setTag(KeyboardView.inputBuffer.toString());
						} else {
							KeyboardView.inputBuffer.append(digit);
							editText.setText(KeyboardView.inputBuffer.toString());
						}
						Selection.setSelection(editText.getText(),
								editText.getText().length());
					}
				}
			} else if (v.getId() == R.id.btnNumBoardOk) {
				// The number pad's OK id runs the same removal as the delete keys: typedCount
				// drops by one and the buffer is shortened or passed through ReversibleCipher.
				if (typedCount > 0) {
					typedCount--;

					if (useListener) {
						if (encrypted) {
							if (encryptionKey != null) {
								KeyboardView.inputBuffer = ReversibleCipher
										.decryptBufferWithKey(
												KeyboardView.inputBuffer,
												encryptionKey);
							} else {
								KeyboardView.inputBuffer = ReversibleCipher
										.decryptBuffer(KeyboardView.inputBuffer);
							}
						} else {
							inputBuffer.deleteCharAt(inputBuffer.length() - 1);
						}
						digitListener.updateDigitNumber(KeyboardView.inputBuffer,
								typedCount, encrypted);

					} else {

						if (encrypted) {
							KeyboardView.inputBuffer = ReversibleCipher
									.decryptBuffer(KeyboardView.inputBuffer);
							StringBuffer vBuffer = new StringBuffer();
							for (int i = 0; i < typedCount; i++) {
								vBuffer.append("*");
							}
							editText.setText(vBuffer.toString());
							editText.setTag(KeyboardView.inputBuffer.toString());
						} else {
							KeyboardView.inputBuffer.deleteCharAt(KeyboardView.inputBuffer.length()-1);
							editText.setText(KeyboardView.inputBuffer.toString());
						}
						Selection.setSelection(editText.getText(),
								editText.getText().length());
					}
				}

			} else if (v.getId() == R.id.btnSignBoardUp) {
				// Up shows page one with enter animations and sets page two GONE.
				Animation animation1 = AnimationUtils.loadAnimation(activity,
						R.anim.dialog_enter);

				Animation animation2 = AnimationUtils.loadAnimation(activity,
						R.anim.dialog_enter_2);
				signPadOne.setVisibility(View.VISIBLE);
				signPadOne.startAnimation(animation1);
				signPadTwo.setVisibility(View.GONE);
				signPadTwo.startAnimation(animation2);

				// Disables up and enables down, so only the direction leading to the other page
				// can be pressed.
				signUpButton.setBackgroundResource(R.drawable.key_up_bga);
				signUpButton.setClickable(false);
				signDownButton.setBackgroundResource(R.drawable.key_down_bga3);
				signDownButton.setClickable(true);
			} else if (v.getId() == R.id.btnSignBoardDown) {

				Animation animation1 = AnimationUtils.loadAnimation(activity,
						R.anim.dialog_exit);
				Animation animation2 = AnimationUtils.loadAnimation(activity,
						R.anim.dialog_exit_2);
				signPadOne.setVisibility(View.GONE);
				signPadOne.startAnimation(animation1);
				signPadTwo.setVisibility(View.VISIBLE);
				signPadTwo.startAnimation(animation2);

				// The mirror of the up branch: up becomes clickable and down is disabled while
				// page two shows.
				signUpButton.setBackgroundResource(R.drawable.key_up_bga3);
				signUpButton.setClickable(true);
				signDownButton.setBackgroundResource(R.drawable.key_down_bga);
				signDownButton.setClickable(false);

			} else if (v.getId() == R.id.btnSignBoardDel) {

				// The sign pad's delete follows the same guard and removal steps as the letter
				// pad's delete.
				if (typedCount > 0) {
					typedCount--;
					if (useListener) {
						if (encrypted) {
							if (encryptionKey != null) {
								KeyboardView.inputBuffer = ReversibleCipher
										.decryptBufferWithKey(
												KeyboardView.inputBuffer,
												encryptionKey);
							} else {
								KeyboardView.inputBuffer = ReversibleCipher
										.decryptBuffer(KeyboardView.inputBuffer);
							}
						} else {
							inputBuffer.deleteCharAt(inputBuffer.length() - 1);
						}
						digitListener.updateDigitNumber(KeyboardView.inputBuffer,
								typedCount, encrypted);

					} else {

						if (encrypted) {
							KeyboardView.inputBuffer = ReversibleCipher
									.decryptBuffer(KeyboardView.inputBuffer);
							StringBuffer vBuffer = new StringBuffer();
							for (int i = 0; i < typedCount; i++) {
								vBuffer.append("*");
							}
							editText.setText(vBuffer.toString());
							editText.setTag(KeyboardView.inputBuffer.toString());
						} else {
							KeyboardView.inputBuffer.deleteCharAt(KeyboardView.inputBuffer.length()-1);
							editText.setText(KeyboardView.inputBuffer.toString());
						}
						Selection.setSelection(editText.getText(),
								editText.getText().length());
					}
				}
			} else if (v.getId() == R.id.btnSignBoardBack) {
				showAbcBoard();
			}

		}

	}
}
