/*
 * Stand-in for the device's media provider (authority "media"), which Robolectric does not have (not
 * Android's MediaProvider). It answers only the call the framework makes: MediaStore.scanFile, as
 * Intent.maybeConvertFileToContentUri uses it for a file:// EXTRA_OUTPUT of an app whose
 * targetSdkVersion is below 30. The answer is a content URI for the scanned file,
 * content://media/<volume>/file/<id>: volume "external" for a file on the external storage, else
 * "internal"; each path gets the next id once and keeps it. Register it where the host is set up:
 * Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY).
 */
package mediaprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MediaProvider extends ContentProvider {

	private final Map<String, Long> ids = new HashMap<String, Long>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		if (!MediaStore.SCAN_FILE_CALL.equals(method) || arg == null) {
			throw new UnsupportedOperationException("media stand-in: " + method);
		}
		Long id = ids.get(arg);
		if (id == null) {
			id = Long.valueOf(ids.size() + 1);
			ids.put(arg, id);
		}
		String external = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
		String volume = arg.startsWith(external) ? "external" : "internal";
		Bundle out = new Bundle();
		out.putParcelable(Intent.EXTRA_STREAM, MediaStore.Files.getContentUri(volume, id.longValue()));
		return out;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
