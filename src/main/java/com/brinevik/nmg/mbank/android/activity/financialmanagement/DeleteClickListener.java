/*
 * Asks for confirmation before the edited bill is deleted. The button labelled confirm is the
 * dialog's negative button and carries ConfirmDeleteListener, while the positive one, labelled
 * cancel, has no listener and only closes the dialog.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.app.AlertDialog;
import android.view.View;

final class DeleteClickListener implements View.OnClickListener {

	final MBooksUpdateEvent event;

	DeleteClickListener(MBooksUpdateEvent calendarUpdateEvent) {
		event = calendarUpdateEvent;
	}

	@Override
	public void onClick(View v) {
		//弹出确认删除的对话框
		new AlertDialog.Builder(event.activity).setTitle("提示")
		.setMessage("是否删除事件")
		.setPositiveButton("取消", null)
		.setNegativeButton("确定",new ConfirmDeleteListener(this))
		.create().show();
	}
	
}
