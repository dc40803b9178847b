/*
 * Shows a list of operators in a dialog and reports the user's choice or cancellation to an
 * OperatorListener. show must run before any click arrives, since it builds the dialog that
 * onItemClick and CancelClickListener dismiss; dialog and listener are package-visible for that
 * listener class. Each row's text is the item's toString. At most one callback fires per close:
 * onSelectOperator for a row tap, and onCancel for the cancel button, a touch outside or the back
 * key.
 */
package com.brinevik.nmg.mbank.android.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.brinevik.nmg.mbank.android.R;

import java.util.List;

/**
 * 运营商弹出框
 *
 */
public final class OperatorDialog implements AdapterView.OnItemClickListener {

	private Activity activity;
	private List<OperatorItem> operators;
	/**
	 * Built anew on each show call.
	 */
	Dialog dialog;
	OperatorListener listener;

	public interface OperatorListener {
		void onCancel();

		void onSelectOperator(final OperatorItem operatorItem);
	}

	public OperatorDialog(Activity activity, List<OperatorItem> operators,
						  OperatorListener listener) {
		this.activity = activity;
		this.operators = operators;
		this.listener = listener;
	}

	public void show() {
		View view = activity.getLayoutInflater().inflate(R.layout.operator_dialog,
				null);
		ListView listView = (ListView) view.findViewById(R.id.listView);
		ArrayAdapter<OperatorItem> adapter = new ArrayAdapter<OperatorItem>(
			activity, R.layout.operator_dialog_item, R.id.tvOperatorName, operators);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window w = dialog.getWindow();

		Button button = (Button) view.findViewById(R.id.button_cancle_three);
		button.setOnClickListener(new CancelClickListener(this));

		w.setWindowAnimations(R.style.show_OperatorDialog_animstyle);
		WindowManager.LayoutParams lp = w.getAttributes();
		// The window is placed at x 0 and y equal to the display height in pixels, with full width
		// and content height; onWindowAttributesChanged applies the new attributes.
		lp.x = 0; // 新位置X坐标
		lp.y = activity.getWindowManager().getDefaultDisplay().getHeight(); // 新位置Y坐标
		lp.width = ViewGroup.LayoutParams.FILL_PARENT; // 宽度
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
		dialog.onWindowAttributesChanged(lp);
		// Touching outside or the back key cancels the dialog, which tells the listener too.
		dialog.setCanceledOnTouchOutside(true);
		// Plain dismiss from the cancel button or a row tap does not trigger this, so onCancel is
		// not reported twice.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				if (listener != null) {
					listener.onCancel();
				}
			}
		});
		dialog.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Dismissed before the callback; position indexes the same list the adapter shows.
		dialog.dismiss();
		OperatorItem item = operators.get(position);
		if (listener != null) {
			listener.onSelectOperator(item);
		}
	}
}
