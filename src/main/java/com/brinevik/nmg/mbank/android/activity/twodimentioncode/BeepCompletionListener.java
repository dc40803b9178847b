/*
 * Media-player completion listener that rewinds the player to position zero after each playback,
 * so the same player can be started again.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.media.MediaPlayer;

final class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
		final CaptureActivity activity;

		BeepCompletionListener(CaptureActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	}
