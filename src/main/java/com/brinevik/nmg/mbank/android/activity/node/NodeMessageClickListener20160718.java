/*
 * Click handler for NodeMessageFragment20160718's phone and address rows. The phone row strips
 * dashes from the shown number, builds an ACTION_DIAL intent and confirms through a dialog whose
 * confirm button DialCallConfirmListener20160718 handles. The address row validates coordinates
 * and opens GaoDeMapActivity with the node's details.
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

final class NodeMessageClickListener20160718 implements android.view.View.OnClickListener {
	final NodeMessageFragment20160718 fragment;

	NodeMessageClickListener20160718(NodeMessageFragment20160718 nodemessagefragment) {
		fragment = nodemessagefragment;
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.phone_linear:
			String dialPhoneNumber = fragment.telText.getText().toString();
			// Only the dial URI loses its dashes, so 0471-1234567 becomes tel:04711234567; the
			// dialog message keeps the displayed form.
			dialPhoneNumber = dialPhoneNumber.replace("-", "");
			Intent intent = new Intent("android.intent.action.DIAL", Uri.parse((new StringBuilder(
					"tel:")).append(dialPhoneNumber).toString()));
			// s2 becomes 拨打 plus the displayed number plus a question mark, used as the dialog
			// message.
			String s2 = (new StringBuilder("拨打")).append(fragment.telText.getText().toString())
					.toString();
			s2 = (new StringBuilder(String.valueOf(s2))).append("?").toString();
			(new AlertDialog.Builder(fragment.activity)).setMessage(s2)
					.setNegativeButton("确定", new DialCallConfirmListener20160718(this, intent))
					.setPositiveButton("取消", null).create().show();
			break;
		case R.id.adress_linear:
			// Empty coordinates give the no-coordinates toast. Otherwise posX must fall within 0
			// to 180 and posY within 0 to 90, inclusive, so posX 200 or a negative posY give the
			// error toast. Text that is not a number makes parseDouble throw NumberFormatException
			// from onClick.
			if (fragment.nodeInfo.getPosX().isEmpty() || fragment.nodeInfo.getPosY().isEmpty()) {
				ToastUtil.showShort(fragment.activity, "无坐标信息");
			} else if (!(Double.parseDouble(fragment.nodeInfo.getPosX()) >= 0.0D
					&& Double.parseDouble(fragment.nodeInfo.getPosX()) <= 180D))
				ToastUtil.showShort(fragment.activity, "坐标信息错误");
			else if (!(Double.parseDouble(fragment.nodeInfo.getPosY()) >= 0.0D
					&& Double.parseDouble(fragment.nodeInfo.getPosY()) <= 90D))
				ToastUtil.showShort(fragment.activity, "坐标信息错误");
			else {
				// The bundle keys, including the adressText spelling, are what GaoDeMapActivity is
				// given, and posX and posY go on as their original strings.
				Intent intent1 = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("nodeName", fragment.nodeInfo.getBankName());
				bundle.putString("adressText", fragment.nodeInfo.getAddress());
				bundle.putString("bankType", fragment.nodeInfo.getAtmType());
				bundle.putString("distance", fragment.nodeInfo.getDistance());
				bundle.putString("posX", fragment.nodeInfo.getPosX());
				bundle.putString("posY", fragment.nodeInfo.getPosY());
				intent1.setClass(fragment.activity, GaoDeMapActivity.class);
				intent1.putExtras(bundle);
				fragment.activity.startActivity(intent1);
			}
			break;
		}
	}
}
