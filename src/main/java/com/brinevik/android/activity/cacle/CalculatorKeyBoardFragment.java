/*
 * On-screen numeric keypad that types into whichever EditText was last touched or focused.
 * Calculator fragments attach touchListener and focusListener to their fields, and either one
 * records that field in targetField. clickListener then inserts the pressed key's label at the
 * cursor, deletes the character before the cursor, or clears the field. The keys are wired in
 * onActivityCreated, which needs mBoardView from onCreateView.
 */
package com.brinevik.android.activity.cacle;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.brinevik.basic.R;

@SuppressLint("NewApi")
public class CalculatorKeyBoardFragment extends Fragment {

	Context context;

	EditText targetField;

	private View mBoardView;

	int[] keyIds = { R.id.key_00, R.id.key_01, R.id.key_02, R.id.key_03,
			R.id.key_04, R.id.key_05, R.id.key_06, R.id.key_07, R.id.key_08,
			R.id.key_09, R.id.key_dot, R.id.key_000, R.id.key_c,
			R.id.key_delete };
	Button[] keyButtons;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mBoardView = inflater.inflate(R.layout.calculator_keyboard, container,
				false);

		return mBoardView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this.getActivity();
	}

	/**
	 * 删除字符
	 */
	public final void deleteChar() {
		Editable editable = targetField.getText();
		int selIndex = targetField.getSelectionStart();
		// Nothing is deleted when the field is empty or the cursor is at the start. A missing
		// selection, reported as -1, is also caught by this check.
		if (TextUtils.isEmpty(editable) || selIndex <= 0) {
			return;
		}
		// Removes the one character left of the cursor; "123" with the cursor at 3 becomes "12".
		editable.delete(selIndex - 1, selIndex);
	}

	/**
	 * 设置被输入数据的目标输入框.
	 * 
	 * @param editText
	 *            目标输入框
	 */
	public final void setTargetField(EditText editText) {
		targetField = editText;
	}

	/**
	 * 将编辑字符串插入到目标EditText当前光标位置.
	 * 
	 * @param str
	 *            将要追加到目标输入框的字符串
	 */
	public final void insertText(String str) {
		Editable edit = targetField.getText();
		int insertPos = targetField.getSelectionStart();
		//如果是输入“.”，且当前内容已有"."则不插入。
		if (str.equals(".")&& edit.toString().contains(str)){
			return ;
		}
		// Multi-character labels such as "000" are inserted whole at the cursor.
		edit.insert(insertPos, str);
	}

	/**
	 * 清除输入框.
	 */
	public final void clearText() {
		targetField.setText("");
	}

	/**
	 * 按键监听监听实例.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		// 按键监听实例
		@Override
		public void onClick(View view) {
			// Key presses before any field has been touched or focused are ignored.
			if (targetField == null) {
				return;
			}
			int id = view.getId();

			if (id == R.id.key_c) {
				clearText();
				return;
			}
			if (id == R.id.key_delete) {
				deleteChar();
				return;
			}

			// Digit, dot and 000 keys insert their button label, so the layout's labels decide
			// what is typed.
			Button button = (Button) view;
			insertText(button.getText().toString());

		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 初始化数字按钮
		int keyIdLen = keyIds.length;
		keyButtons = new Button[keyIdLen];
		for (int i = 0; i < keyIdLen; i++) {
			keyButtons[i] = (Button) mBoardView.findViewById(keyIds[i]);
			keyButtons[i].setOnClickListener(clickListener);
		}
	}

	/**
	 * 触摸监听绑定器
	 */
	public View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			setTargetField((EditText) v);

			// Returning false leaves the touch unconsumed, so the EditText still handles it
			// normally, such as placing the cursor.
			return false;
		}
	};

	/**
	 * 获取监听绑定器
	 */
	public View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Only gaining focus changes the target; losing focus keeps the previous field.
			if (!hasFocus)
				return;
			setTargetField((EditText) v);
		}
	};
}
