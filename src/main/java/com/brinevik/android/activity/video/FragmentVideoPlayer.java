/*
 * Fragment that plays the video whose path arrives in the "videoPath" argument, with a cover image
 * over it. Taps on the image or the surrounding layout toggle play and pause through one shared
 * listener. The playing flag and the cover are also shared with the completion listener, which
 * resets them when the video ends.
 */
package com.brinevik.android.activity.video;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.brinevik.basic.R;

@SuppressLint("NewApi")
public class FragmentVideoPlayer extends Fragment {

    private String videoPath;
    private Context context;
    private VideoView videoView;
    private LinearLayout videoLayout;
    ImageView coverImage;

    boolean playing = false;

    /**
     * 播放暂停转换
     */
    public final void togglePlayback() {
        // The cover shows while paused and is hidden while playing, and playing records which
        // branch ran last.
        if (playing) {
            playing = false;
            videoView.pause();
            coverImage.setVisibility(View.VISIBLE);
        } else {
            playing = true;
            videoView.start();
            coverImage.setVisibility(View.INVISIBLE);
        }
    }

    private View.OnClickListener clickListener = new PlayToggleClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_video_player, container,
                false);
        videoView = (VideoView) view.findViewById(R.id.video_view);
        coverImage = (ImageView) view.findViewById(R.id.video_image);
        videoLayout = (LinearLayout) view.findViewById(R.id.video_lina);
        coverImage.setOnClickListener(clickListener);
        videoLayout.setOnClickListener(clickListener);
        if (getArguments() != null) {
            videoPath = getArguments().getString("videoPath");
        }
        videoView.setVideoPath(videoPath);

        // Playback starts and rewinds to 0; togglePlayback then finds playing false, starts again,
        // sets playing to true and hides the cover, so the fragment opens already playing.
        videoView.start();
        videoView.seekTo(0);
        videoView.setOnCompletionListener(new PlaybackCompletionListener(this));
        videoView.setOnErrorListener(new PlaybackErrorListener(this));

        togglePlayback();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
