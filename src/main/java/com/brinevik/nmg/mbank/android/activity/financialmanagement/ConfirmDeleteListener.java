/*
 * Runs when the delete dialog's confirm button is pressed. It asks the screen's eventDao to delete
 * the entry with its eventId, shows a short success toast and closes the edit screen.
 */
package com.brinevik.nmg.mbank.android.activity.financialmanagement;

import android.content.DialogInterface;
import android.widget.Toast;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {

	final DeleteClickListener deleteClickListener;

	ConfirmDeleteListener(DeleteClickListener deleteClickListener) {
		this.deleteClickListener = deleteClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		deleteClickListener.event.eventDao.delete(deleteClickListener.event.eventId);
		Toast.makeText(deleteClickListener.event.context, "删除成功", Toast.LENGTH_SHORT).show();
		deleteClickListener.event.finish();
	}
	
}
