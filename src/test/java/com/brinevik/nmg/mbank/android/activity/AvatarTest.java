package com.brinevik.nmg.mbank.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.brinevik.nmg.mbank.android.AppStart;
import com.brinevik.nmg.mbank.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import mediaprovider.MediaProvider;

/**
 * Avatar (job 5): the camera, album and delete choices. The run plays the camera, gallery and crop
 * apps: it writes an image where each intent asks for it and answers RESULT_OK.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarTest extends LoginAccountBase {

	@Test
	public void cameraAndAlbumPicturesAreMadeRoundKeptForTheNextStartAndDeleted() throws Exception {
		final File userImage = new File(Environment.getExternalStorageDirectory(), "Pictures/userimage.jpg");
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		// A user's way: the start (its splash stores pictures under Pictures), then the login screen.
		AppStart.setServerAddress(server.baseUrl());
		AppStart.walkToMainScreen();
		assertTrue(userImage.getParentFile().isDirectory());
		LoginActivity login = openLogin();
		// On a device /sdcard is the external storage; the screens read the picture through that name
		// (null: not there yet, the resolver then fails as it would).
		shadowOf(login.getContentResolver()).registerInputStreamSupplier(
				Uri.parse("file:///sdcard/Pictures/userimage.jpg"), new Supplier<InputStream>() {
					public InputStream get() {
						try {
							return new FileInputStream(userImage);
						} catch (FileNotFoundException e) {
							return null;
						}
					}
				});

		IntentForResult camera = choose(login, R.id.login_userimg_ib, 2, 0);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// Sent as the framework sends it: the file:// output became the media provider's content URI.
		assertTrue(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).toString()
				.startsWith("content://media/external/file/"));
		// The camera writes the picture to the file the intent names (its pictureName extra).
		writeImage(new File(Environment.getExternalStorageDirectory(), camera.intent.getStringExtra("pictureName")),
				300, 200);
		shadowOf(login).receiveResult(camera.intent, Activity.RESULT_OK, null);
		IntentForResult crop = shadowOf(login).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		writeImage(userImage, 120, 120);
		shadowOf(login).receiveResult(crop.intent, Activity.RESULT_OK, null);
		assertRound(login.findViewById(R.id.login_userimg_ib).getBackground(), 120);

		UserInfoActivity info = open(UserInfoActivity.class, null);
		assertRound(info.findViewById(R.id.logined_img_iv).getBackground(), 120);
		IntentForResult album = choose(info, R.id.logined_img_iv, 3, 1);
		assertEquals(1, album.requestCode);
		writeImage(new File(((Uri) album.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 90, 100);
		shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK, null);
		assertRound(info.findViewById(R.id.logined_img_iv).getBackground(), 90);

		choose(info, R.id.logined_img_iv, 3, 2);
		assertEquals(R.drawable.login_10, shadowOf(info.findViewById(R.id.logined_img_iv).getBackground()).getCreatedFromResId());
		assertNull(info.getSharedPreferences("imgSharedPreferences", 0).getString("imageName", null));
	}

	/** Taps the avatar, picks a choice of the dialog and returns the intent it starts. */
	private static IntentForResult choose(Activity activity, int avatar, int choices, int which) {
		click(activity, avatar);
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(choices, dialog.getItems().length);
		dialog.clickOnItem(which);
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	private static void writeImage(File file, int width, int height) throws Exception {
		file.getParentFile().mkdirs();
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				image.setRGB(x, y, 0x3366CC);
			}
		}
		ImageIO.write(image, "png", file);
	}

	/** A square of the given side, transparent in the corners and opaque in the middle. */
	private static void assertRound(Drawable background, int side) {
		Bitmap bitmap = ((BitmapDrawable) background).getBitmap();
		assertEquals(side, bitmap.getWidth());
		assertEquals(side, bitmap.getHeight());
		assertEquals(0, Color.alpha(bitmap.getPixel(0, 0)));
		assertEquals(255, Color.alpha(bitmap.getPixel(side / 2, side / 2)));
	}
}
