/*
 * Tests the payee QR card fragment EditorTwoCodeActivity shown inside MainActivity, using login,
 * scanner, camera, dialog, toast and gallery helpers inherited from QrBase. One test renders the
 * card, scans its QR bitmap back into AppState's pay URL, saves the card image and opens the edit
 * page. The other deletes the card, then reopens the same account and checks that a second delete
 * fails.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.MainActivity;
import com.brinevik.nmg.mbank.android.fragment.fragment.WebViewFragment;
import com.brinevik.nmg.mbank.android.state.AppState;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;

public class PayeeCardTest extends QrBase {

	/** Shows the card as NativePlugin.toTwoCodeEditorActivity does. */
	private static EditorTwoCodeActivity openCard(MainActivity main, String acctNo) {
		EditorTwoCodeActivity card = new EditorTwoCodeActivity(main);
		Bundle args = new Bundle();
		args.putString("CUST_NO", "C0001");
		args.putString("ACCT_NAME", "张三");
		args.putString("ACCT_NO", acctNo);
		card.setArguments(args);
		// Clears earlier fragments so that the container shows only the new card.
		main.clearFragments();
		main.addFragment(card, true);
		shadowOf(Looper.getMainLooper()).idle();
		return card;
	}

	private static String text(EditorTwoCodeActivity card, int id) {
		return ((TextView) card.rootView.findViewById(id)).getText().toString();
	}

	private static Fragment shown(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.fragments_contain);
	}

	@Test
	public void cardCodeDecodesThroughTheScannerSavesAndEdits() throws Exception {
		login("13800138000", "abc123");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		EditorTwoCodeActivity card = openCard(main, "6228480012345678");
		// The first four and last four digits are kept and the middle eight are starred.
		assertEquals("6228********5678", text(card, R.id.userName_textview));
		assertEquals("张三", text(card, R.id.accountName_textview));

		Bitmap code = ((BitmapDrawable) ((ImageView) card.rootView.findViewById(R.id.imageviewTwoCode)).getDrawable()).getBitmap();
		openScanner(new Intent());
		showToCamera(code);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The decoded text joins the account number, customer number and name with '_'.
				return "6228480012345678_C0001_张三".equals(AppState.getInstance().getPayUrl());
			}
		});

		ByteArrayOutputStream gallery = gallery();
		card.rootView.findViewById(R.id.btnTopRight).performClick();
		// The saved image is as wide as the screenFram view, so the whole card frame is saved.
		assertEquals(card.rootView.findViewById(R.id.screenFram).getWidth(), saveToAlbum(gallery).getWidth());

		card.rootView.findViewById(R.id.editorText1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment edit = shown(main);
		assertTrue(edit instanceof WebViewFragment);
		// The name is percent-encoded as UTF-8: 张三 becomes %E5%BC%A0%E4%B8%89.
		assertTrue(edit.getArguments().getString("URL").endsWith(
				"page/twoCode/editTwoCode.html?&editFlag=true&ACCT_NAME=%E5%BC%A0%E4%B8%89&ACCT_NO=6228480012345678&CUST_NO=C0001"));
	}

	@Test
	public void deletedCardClosesAndCannotBeDeletedAgain() throws Exception {
		login("13800138000", "abc123");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		EditorTwoCodeActivity card = openCard(main, "6228480011112222");
		card.rootView.findViewById(R.id.deleteText1).performClick();
		assertEquals("您确定要删除该二维码图片吗？", waitForDialog());
		// The negative button confirms the delete; the positive button below closes the success
		// dialog, after which the card is no longer the shown fragment.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("删除二维码收款账户成功！", waitForDialog());
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(shown(main) != card);

		// The same account is reopened after its deletion, so this delete is answered with the
		// failure toast.
		card = openCard(main, "6228480011112222");
		card.rootView.findViewById(R.id.deleteText1).performClick();
		press(DialogInterface.BUTTON_NEGATIVE);
		waitForToast("删除二维码收款账户失败！");
	}
}
