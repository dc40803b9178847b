/*
 * Main-thread handler that turns the outcome of a delete request into UI. Success clears the saved
 * image and shows a non-cancelable dialog. Timeout or failure shows a toast.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.brinevik.ui.ToastUtil;

/**
 * Message 1 is a successful delete, 2 is a timeout and 3 a failed delete; other codes are ignored.
 */
final class EditorMessageHandler extends Handler {
		final EditorTwoCodeActivity activity;

		EditorMessageHandler(EditorTwoCodeActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void handleMessage(Message msg) {
			AlertDialog.Builder dialog;
			switch (msg.what) {
				case 1:
					SharedPreferences.Editor editor = activity.preferences.edit();
					editor.putString("twoCodeImage", "");
					// commit writes synchronously, so the empty image string is stored before the
					// dialog appears.
					editor.commit();
					dialog = new AlertDialog.Builder(activity.context);
					dialog.setTitle("提示");
					dialog.setMessage("删除二维码收款账户成功！");
					// Not cancelable, so the dialog can only be left through its OK button, which
					// closes the fragment.
					dialog.setCancelable(false);
					dialog.setPositiveButton("确定", new DeleteSuccessListener(this));
					dialog.create().show();
					break;
				case 2:
					ToastUtil.showToast(activity.context,"通信超时，资金类交易请核对账户信息！");
					break;
				case 3:
					ToastUtil.showToast(activity.context, "删除二维码收款账户失败！");
					break;
				default:
					break;
			}
		}
	}
