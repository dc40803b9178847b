/*
 * Masks password text with a bullet while briefly revealing the last typed character.
 * getTransformation tags the text with a weak reference to its view and returns a masking wrapper
 * that reads the text live. onTextChanged acts only once that tag exists: it marks a freshly typed
 * character with a span that removes itself 150 ms later. The wrapper shows characters under such
 * spans and masks the rest.
 */
package com.brinevik.android.activity.keyboard;

import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.GetChars;
import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.text.style.UpdateLayout;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 密码掩码转换：新输入的单个字符短暂显示，其余字符以圆点遮盖
 */
public final class DotMaskTransformation implements TransformationMethod,
		TextWatcher {
	/**
	 * Shared instance, created on the first getInstance call and returned on every later one.
	 */
	private static DotMaskTransformation instance;
	private static final Object spanTag = new NoCopySpan.Concrete();
	private static char maskChar = '•';

	public static DotMaskTransformation getInstance() {
		if (instance != null)
			return instance;
		else {
			instance = new DotMaskTransformation();
			return instance;
		}
	}

	public void afterTextChanged(Editable s) {}

	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {}

	/**
	 * Runs only for insertions into text tagged by getTransformation whose view is still alive.
	 * Earlier reveal spans are dropped first, so at most one character shows. A single typed
	 * character gets a new span, while a multi-character insertion such as a paste stays fully
	 * masked.
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s instanceof Spannable) {
			Spannable sp = (Spannable) s;
			ViewReferenceSpan[] vr = sp.getSpans(0, s.length(),
					ViewReferenceSpan.class);
			if (vr.length == 0)
				return;

			View v = null;
			for (int i = 0; v == null && i < vr.length; i++)
				v = vr[i].get();

			if (v == null || count <= 0)
				return;

			removeMaskSpans((Spannable) sp);

			if (count == 1) {
				sp.setSpan(new ExpiringSpan(sp, this), start, start + count,
						Spannable.SPAN_POINT_MARK);
			}
		}
	}

	/**
	 * Replaces any earlier view tag and reveal spans, then attaches a zero-width tag for this
	 * view; the wrapper reads the source on every call, so later edits show through.
	 */
	public CharSequence getTransformation(CharSequence source, View view) {
		if (source instanceof Spannable) {
			Spannable sp = (Spannable) source;

			ViewReferenceSpan[] vr = sp.getSpans(0, sp.length(),
					ViewReferenceSpan.class);
			for (int i = 0; i < vr.length; i++)
				sp.removeSpan(vr[i]);
			removeMaskSpans(sp);

			sp.setSpan(new ViewReferenceSpan(view), 0, 0,
					Spannable.SPAN_POINT_POINT);
		}
		return new MaskedCharSequence(source);
	}

	public void onFocusChanged(View view, CharSequence sourceText,
			boolean focused, int direction, Rect previouslyFocusedRect) {
		// Losing focus hides the revealed character at once instead of waiting for its timer.
		if (!focused && sourceText instanceof Spannable) {
			removeMaskSpans((Spannable) sourceText);
		}
	}

	private static void removeMaskSpans(Spannable sp) {
		ExpiringSpan[] gs = sp.getSpans(0, sp.length(), ExpiringSpan.class);
		for (int i = 0; i < gs.length; i++)
			sp.removeSpan(gs[i]);
	}

	private static final class MaskedCharSequence implements CharSequence,
			GetChars {
		private CharSequence source;

		public MaskedCharSequence(CharSequence source) {
			this.source = source;
		}

		public int length() {
			return source.length();
		}

		public CharSequence subSequence(int start, int end) {
			char[] dest = new char[end - start];
			getChars(start, end, dest, 0);
			return new String(dest);
		}

		public char charAt(int i) {
			if (source instanceof Spanned) {
                Spanned sp = (Spanned) source;

                int st = sp.getSpanStart(spanTag);
				int en = sp.getSpanEnd(spanTag);
				if (i >= st && i < en)
					return source.charAt(i);

				ExpiringSpan[] gs = sp.getSpans(0, sp.length(),
						ExpiringSpan.class);
				for (int a = 0; a < gs.length; a++) {
					if (sp.getSpanStart(gs[a].owner) >= 0) {
						st = sp.getSpanStart(gs[a]);
						en = sp.getSpanEnd(gs[a]);
						if (i >= st && i < en)
							return source.charAt(i);
					}
				}
			}
			return maskChar;
		}

		public void getChars(int start, int end, char[] dest, int destoff) {
			int st = -1, en = -1;
			int sgst[] = null, sgen[] = null;
			int c = 0;

			TextUtils.getChars(source, start, end, dest, destoff);

			if (source instanceof Spanned) {
                Spanned sp = (Spanned) source;

                st = sp.getSpanStart(spanTag);
				en = sp.getSpanEnd(spanTag);
				ExpiringSpan[] gs = sp.getSpans(0, sp.length(),
						ExpiringSpan.class);
				c = gs.length;
				sgst = new int[c];
				sgen = new int[c];
				for (int a = 0; a < c; a++) {
					// A reveal span counts only while its owning transformation is itself attached
					// to the text as a span; otherwise its entries stay 0, an empty range, and the
					// character stays masked.
					if (sp.getSpanStart(gs[a].owner) >= 0) {
						sgst[a] = sp.getSpanStart(gs[a]);
						sgen[a] = sp.getSpanEnd(gs[a]);
					}
				}
			}
			// Each copied position outside the spanTag range and all reveal ranges becomes the
			// mask; for source "123" with a reveal span over [2,3) the result is "••3".
			for (int i = start; i < end; i++) {
				if (i >= st && i < en)
					continue;
				boolean hidden = true;
				for (int a = 0; a < c; a++) {
					if (i >= sgst[a] && i < sgen[a]) {
						hidden = false;
						break;
					}
				}
				if (hidden)
					dest[i - start + destoff] = maskChar;
			}
		}

		@Override
		public String toString() {
			return subSequence(0, length()).toString();
		}
	}

	/**
	 * As a Handler it runs on the creating thread's looper, posting itself 150 ms ahead; run
	 * removes the span so the character falls back to the mask, and UpdateLayout makes that
	 * removal re-render the text.
	 */
	private static class ExpiringSpan extends Handler implements
			UpdateLayout, Runnable {
		private Spannable text;
		private DotMaskTransformation owner;

		public ExpiringSpan(Spannable sp, DotMaskTransformation tm) {
			text = sp;
			owner = tm;
			postAtTime(this,
					SystemClock.uptimeMillis() + 150);
		}

		public void run() {
			text.removeSpan(this);
		}
	}

	/**
	 * Holds the view weakly so the tag on the text does not keep the view alive; NoCopySpan keeps
	 * the tag off copies of the text.
	 */
	private static class ViewReferenceSpan extends WeakReference<View>
			implements NoCopySpan {
		public ViewReferenceSpan(View v) {
			super(v);
		}
	}
}
