/*
 * Listener for the capture screen's operator dialog. Both callbacks make the scanner and gathering
 * tabs clickable again, and cancel also restarts the camera. A selection either opens an image
 * picker or routes the management URL through resultHandler.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.content.Intent;
import android.os.Message;

import com.brinevik.nmg.mbank.android.ui.dialog.OperatorDialog;
import com.brinevik.nmg.mbank.android.ui.dialog.OperatorItem;
import com.brinevik.nmg.mbank.config2.UrlConfig;

final class OperatorSelectListener2 implements OperatorDialog.OperatorListener {

	final CaptureActivity activity;

	OperatorSelectListener2(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel() {
		activity.initCamera();
		activity.scannerTabText.setClickable(true);
		activity.checkGatheringTabText.setClickable(true);
	}

	@Override
	public final void onSelectOperator(OperatorItem item) {
		activity.scannerTabText.setClickable(true);
		activity.checkGatheringTabText.setClickable(true);
		// Codes other than readInAlbum and userManage do nothing beyond re-enabling the tabs.
		if (item.getCode().equals("readInAlbum")) {
			// 创建图片类型过滤器
			Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT);
			innerIntent.addCategory(Intent.CATEGORY_OPENABLE);
			innerIntent.setType("image/*");
			Intent albumIntent = Intent.createChooser(innerIntent, "选择图片");
			// The picked image comes back to the activity with request code 0.
			activity.startActivityForResult(albumIntent, 0);
		} else if (item.getCode().equals("userManage")) {
			// 打开收款管理页面
			String manageUrl = UrlConfig.getFullUrl("gatherListManage");
			Message message = new Message();
			message.what = 5;
			message.obj = manageUrl;
			// Set before sending so ManageResultHandler skips its delayed restart_preview for this
			// message.
			activity.isResultPending = true;
			activity.resultHandler.sendMessage(message);
		}
	}
}
