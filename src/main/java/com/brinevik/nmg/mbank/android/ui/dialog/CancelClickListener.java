/*
 * Cancel-button handler for OperatorDialog: dismisses the dialog built by show, then reports
 * onCancel to the listener if one is set.
 */
package com.brinevik.nmg.mbank.android.ui.dialog;

import android.view.View;

// 取消按钮事件
final class CancelClickListener implements View.OnClickListener {

	final OperatorDialog owner;

	CancelClickListener(OperatorDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
		if (owner.listener != null) {
			owner.listener.onCancel();
		}
	}

}
