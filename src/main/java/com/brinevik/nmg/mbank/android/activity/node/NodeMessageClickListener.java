/*
 * Click handler for the node detail fragment's phone and address rows. A phone tap builds an
 * ACTION_DIAL intent and asks for confirmation, with DialCallConfirmListener handling the confirm
 * button. An address tap validates the node's coordinates and, if they pass, opens
 * GaoDeMapActivity with the node's name, address, ATM type, distance and coordinates.
 */
package com.brinevik.nmg.mbank.android.activity.node;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.map.GaoDeMapActivity;
import com.brinevik.ui.ToastUtil;

final class NodeMessageClickListener implements android.view.View.OnClickListener {
	final NodeMessageFragment fragment;

	NodeMessageClickListener(NodeMessageFragment parent) {
		fragment = parent;
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.phone_linear:
			String dialPhoneNumber = fragment.telText.getText().toString();
			// Dashes are stripped only for the tel: URI, so 010-12345678 dials tel:01012345678,
			// while the prompt still shows the dashed text.
			dialPhoneNumber = dialPhoneNumber.replace("-", "");
			Intent intent = new Intent("android.intent.action.DIAL", Uri.parse((new StringBuilder(
					"tel:")).append(dialPhoneNumber).toString()));
			// The prompt text is 拨打, then the number as displayed, then a question mark.
			String message = (new StringBuilder("拨打")).append(fragment.telText.getText().toString())
					.toString();
			message = (new StringBuilder(String.valueOf(message))).append("?").toString();
			(new AlertDialog.Builder(fragment.activity)).setMessage(message)
					.setNegativeButton("确定", new DialCallConfirmListener(this, intent))
					.setPositiveButton("取消", null).create().show();
			break;
		case R.id.adress_linear:
			// Checks run in order: an empty posX or posY shows the no-coordinates toast, posX must
			// lie in 0 to 180 and posY in 0 to 90, both inclusive. For example, posX 111.7 with
			// posY 40.8 passes, while posY 95 shows the error toast. Non-numeric text makes
			// parseDouble throw NumberFormatException out of onClick.
			if (fragment.nodeInfo.getPosX().isEmpty() || fragment.nodeInfo.getPosY().isEmpty()) {
				ToastUtil.showShort(fragment.activity, "无坐标信息");
			} else if (!(Double.parseDouble(fragment.nodeInfo.getPosX()) >= 0.0D
					&& Double.parseDouble(fragment.nodeInfo.getPosX()) <= 180D))
				ToastUtil.showShort(fragment.activity, "坐标信息错误");
			else if (!(Double.parseDouble(fragment.nodeInfo.getPosY()) >= 0.0D
					&& Double.parseDouble(fragment.nodeInfo.getPosY()) <= 90D))
				ToastUtil.showShort(fragment.activity, "坐标信息错误");
			else {
				// The map screen receives the coordinates as the original strings, not as the
				// parsed doubles.
				Intent mapIntent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("nodeName", fragment.nodeInfo.getBankName());
				bundle.putString("adressText", fragment.nodeInfo.getAddress());
				bundle.putString("bankType", fragment.nodeInfo.getAtmType());
				bundle.putString("distance", fragment.nodeInfo.getDistance());
				bundle.putString("posX", fragment.nodeInfo.getPosX());
				bundle.putString("posY", fragment.nodeInfo.getPosY());
				mapIntent.setClass(fragment.activity, GaoDeMapActivity.class);
				mapIntent.putExtras(bundle);
				fragment.activity.startActivity(mapIntent);
			}
			break;
		}
	}
}
