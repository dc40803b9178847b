/*
 * Shows HTML text in a TextView, loading each img src as a local file path into a drawable sized
 * to the image.
 */
package com.brinevik.nmg.mbank.textview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView showing text that may carry HTML markup and {@code <img src="...">} images (local files).
 */
public class ImageTextView extends TextView {

	public ImageTextView(Context context) {
		super(context);
	}

	public ImageTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setImageText(String text) {
		// Null text is shown as empty, and the null tag handler leaves unknown tags to Html's own
		// handling.
		setText(Html.fromHtml(text == null ? "" : text, new Html.ImageGetter() {

			@Override
			public Drawable getDrawable(String source) {
				Drawable drawable = Drawable.createFromPath(source);
				if (drawable != null) {
					// Bounds are set because Html draws an image within its bounds, which start
					// empty; a path that does not decode returns null.
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				}
				return drawable;
			}
		}, null));
	}
}
