package com.jallatix.android;

import android.content.Context;
import android.widget.VideoView;

/** A VideoView that tells its playback listener when playback starts. */
public class CustomVideoView extends VideoView {

	private VideoPlaybackListener playbackListener;

	public CustomVideoView(final Context context) {
		super(context);
	}

	public void setPlaybackListener(final VideoPlaybackListener listener) {
		this.playbackListener = listener;
	}

	@Override
	public void start() {
		super.start();
		if (this.playbackListener != null) {
			this.playbackListener.onPlay();
		}
	}

	/** Once the video plays, the activity's loading indicators are put away. */
	public static class VideoPlaybackListener {

		private final JallaTixActivity activity;

		public VideoPlaybackListener(final JallaTixActivity activity) {
			this.activity = activity;
		}

		void onPlay() {
			this.activity.setProgressBarIndeterminateVisibility(false);
			this.activity.setProgressBarVisibility(false);
		}
	}
}
