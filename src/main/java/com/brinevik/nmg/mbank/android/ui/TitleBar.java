/*
 * Wraps an existing title bar view. It finds the title text, left button, right button and left
 * image by id, then changes their text, visibility and click listeners on request. MenuFragment
 * uses it to swap the title and show a left image while a submenu is open.
 */
package com.brinevik.nmg.mbank.android.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevik.nmg.mbank.android.R;

/**
 * 标题栏
 *
 */
public final class TitleBar {

	private View rootView;
	private Context context;
	private TextView titleText;
	private ImageView leftButton;
	private Button rightButton;
	private ImageView leftImage;

	public TitleBar(Context context, View rootView) {
		this.context = context;
		this.rootView = rootView;
		titleText = (TextView)rootView.findViewById(R.id.tvTopTitle);
		leftButton = (ImageView)rootView.findViewById(R.id.btnTopLeft);
		rightButton = (Button)rootView.findViewById(R.id.btnTopRight);
		leftImage = (ImageView)rootView.findViewById(R.id.imgTopLeft);
	}

	public String getTitle() {
		// Returns the current text as a String, so it can be saved and later restored with
		// setTitle.
		return titleText.getText().toString();
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	public void setLeftButton(boolean visibile, View.OnClickListener listener) {
		// Hiding only sets GONE; a listener set earlier stays attached.
		if (visibile) {
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setOnClickListener(listener);
		} else {
			leftButton.setVisibility(View.GONE);
		}
	}

	public void setRightButton(String text, boolean visibile, View.OnClickListener listener) {
		// Text and listener are applied only when shown; hiding keeps the previous text.
		if (visibile) {
			rightButton.setText(text);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(listener);
		} else {
			rightButton.setVisibility(View.GONE);
		}
	}
	
	public void showLeftImage(View.OnClickListener listener) {
		leftImage.setVisibility(View.VISIBLE);
		leftImage.setOnClickListener(listener);	
	}
	
	/**
	 * The left image calls listener.onLeftClick when tapped.
	 */
	public void showLeftImage(final LeftImageClickListener listener) {
		// Wraps the one-method interface in a View.OnClickListener and reuses the other overload.
		showLeftImage(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onLeftClick();
			}
		});
	}

	public void hideLeftImage() {
		// Hides the image only; its listener stays attached until a later showLeftImage replaces
		// it.
		leftImage.setVisibility(View.GONE);
	}

	/** 左侧图片点击 */
	public interface LeftImageClickListener {
		void onLeftClick();
	}

}
