package com.brinevik.android.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import com.brinevik.basic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class FragmentVideoPlayerTest {

	@Test
	public void tapTogglesPlayAndPauseWithTheCoverShownWhilePaused() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
				.putExtra("videoPath", "/sdcard/Movies/intro.mp4");
		VideoPlayerActivity host = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
		VideoView video = (VideoView) host.findViewById(R.id.video_view);
		View cover = host.findViewById(R.id.video_image);
		ShadowVideoView shadow = shadowOf(video);
		assertEquals("/sdcard/Movies/intro.mp4", shadow.getVideoPath());
		assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
		assertEquals(View.INVISIBLE, cover.getVisibility());

		host.findViewById(R.id.video_lina).performClick();
		assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
		assertEquals(View.VISIBLE, cover.getVisibility());

		cover.performClick();
		assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
		assertEquals(View.INVISIBLE, cover.getVisibility());

		shadow.getOnCompletionListener().onCompletion(null);
		assertEquals(View.VISIBLE, cover.getVisibility());
		cover.performClick();
		assertTrue(video.isPlaying());
	}
}
