package com.brinevik.android.activity.video;

import android.app.Activity;
import android.os.Bundle;

/**
 * Example host of FragmentVideoPlayer: plays the file or URI given as the extra "videoPath".
 */
public class VideoPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            FragmentVideoPlayer player = new FragmentVideoPlayer();
            Bundle args = new Bundle();
            args.putString("videoPath", getIntent().getStringExtra("videoPath"));
            player.setArguments(args);
            getFragmentManager().beginTransaction().add(android.R.id.content, player).commit();
        }
    }
}
