/*
 * On click, shows a dialog asking whether to delete the QR code image. Confirming calls the editor
 * activity's deleteTwoCode; cancelling only closes the dialog.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.app.AlertDialog;
import android.view.View;

final class DeleteCodeClickListener implements View.OnClickListener {
		final EditorTwoCodeActivity activity;

		DeleteCodeClickListener(EditorTwoCodeActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View view) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(activity.context);
			dialog.setTitle("提示");
			dialog.setMessage("您确定要删除该二维码图片吗？");
			// Confirm sits in the negative-button slot and cancel in the positive slot, which
			// decides their order on screen.
			dialog.setNegativeButton("确定", new DeleteCodeConfirmListener(this));
			dialog.setPositiveButton("取消", new DialogCancelListener(this));
			dialog.create().show();
		}
	}
