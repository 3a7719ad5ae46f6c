/*
 * Hosts one of three full-screen views, chosen by the intent's "type" extra: a BaiduWebView, an
 * AdWebView with an image context menu, or, for "vad", a VideoView with a countdown label. In
 * video mode a Timer thread posts updateTask to the main-thread handler every 100 ms to refresh
 * the seconds left. Back before completion pauses the video and raises a confirmation dialog, and
 * completion sends two tracking actions through JallaTixTrackModule. Playback position and dialog
 * state are carried in seekTime and dialogShowing across pause, resume and recreation.
 * onVideoViewDestroy tears the video parts down when the activity is destroyed.
 */
package com.jallatix.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MenuItem.OnMenuItemClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebView.HitTestResult;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

public final class JallaTixActivity extends Activity {
	
    // Layout params to generate full-screen host view
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS =
        new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);

    private BaseWebView contentView;
    private FullscreenChromeClient chromeClient;
    CustomVideoView videoView;
    /**
     * These flags are static, so they outlive one activity instance. onVideoViewDestroy resets
     * videoReady and playbackError, and the error and completion listeners set and clear
     * playbackError.
     */
    private static boolean videoReady = false;
    static boolean playbackError = false;
    static boolean configChanged = false;
    private static int countdownTextSize = 16;
    private TextView countdownView = null;
    private RelativeLayout rootLayout;

    // 视频地址
    private String landingUrl = "";

    private int timeRemaining = 0;
    private boolean playbackEnded = false;
    /**
     * Playback position in milliseconds, as returned by getCurrentPosition. It is saved on Back,
     * pause and state save, and used to seek when resuming or after recreation.
     */
    private int seekTime = 0;
    /**
     * True while the cancel-playback confirmation is up, or was up when state was saved. It keeps
     * onResume and onCreate from restarting the video under the dialog.
     */
    private boolean dialogShowing = false;
    
    private Timer progressTimer = null;
    /**
     * Created on the thread that constructs the activity, so runnables posted to it run on the UI
     * thread, where the countdown view may be touched.
     */
    final Handler handler = new Handler();
    
    String publisherId;
    String adId;
    String adGroupId;
    String token;
    String customData;

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // set progressBar
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setProgressBarIndeterminateVisibility(true);
        setProgressBarVisibility(true);
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) { 
            // hardware acceleration
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
        			WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        
        Intent intent = this.getIntent();
        // The "type" extra must be present, because a missing one makes the string comparison
        // below throw.
        String type = intent.getStringExtra("type");
        // 控制屏幕翻转
        if (intent.hasExtra("orientation")) {
        	int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            String orientat = intent.getStringExtra("orientation");
            // The orientation extra must parse as an integer. 1 locks the screen to sensor
            // portrait, 2 to sensor landscape, and any other number leaves orientation
            // unspecified.
            switch (Integer.parseInt(orientat)) {

            case 1:
                orientation = (ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                break;
            case 2:
                orientation = (
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
            default:
                orientation = (
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                break;
            }
            JallaTixActivity.this.setRequestedOrientation(orientation);
        }
        // Any type other than "baidu" or "vad" falls through to the AdWebView branch.
        if (type.equals("baidu")) {
            this.contentView = new BaiduWebView(this, intent);
            chromeClient = new FullscreenChromeClient(this);
            this.contentView.setWebChromeClient(chromeClient);
            this.setContentView(this.contentView);
        } else if (type.equals("vad")) {
            // After recreation, restores where playback was and whether the confirmation dialog
            // was open. The keys match those written in onSaveInstanceState.
            if (savedInstanceState != null) {
                seekTime = savedInstanceState.getInt("seek_time");
                dialogShowing = savedInstanceState.getBoolean(
                    "dialog_showing");
            }
			rootLayout = new RelativeLayout(this);
	        rootLayout.setLayoutParams(COVER_SCREEN_PARAMS);
	        setContentView(rootLayout);

			videoReady = false;
			// 设置默认属性与事件监听
			landingUrl = intent.getStringExtra("lpg");
            publisherId = intent.getStringExtra("pid");
            adId = intent.getStringExtra("adid");
            adGroupId = intent.getStringExtra("adgroupid");
            token = intent.getStringExtra("token");
            if(intent.hasExtra("customdata")){
                customData = intent.getStringExtra("customdata");
            }
			rootLayout.removeAllViews();
	        rootLayout.setBackgroundColor(Color.BLACK);
			// Builds the player and the countdown label together. The prepare, completion and
			// error listeners are wired before the video path is set.
			if (videoView == null && countdownView == null) {
				videoView = new CustomVideoView(this);
                videoView.setOnPreparedListener(new PreparedListener());
                videoView.setMediaController(new MediaController(this));
                videoView.setOnCompletionListener(new CompletionListener());
                videoView.setOnErrorListener(new ErrorListener());
                videoView.setPlaybackListener(new CustomVideoView.VideoPlaybackListener(this));
                videoView.setVideoPath(landingUrl);
                RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                videoView.setLayoutParams(videoParams);
                // Converts milliseconds to whole seconds by integer division.
                timeRemaining = videoView.getDuration() / 1000;
                countdownView = new TextView(this);
                countdownView.setTextSize(countdownTextSize);
                countdownView.setTypeface(
                    Typeface.create("default", Typeface.BOLD),
                    Typeface.BOLD);
                RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                            android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                            android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                    textParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    countdownView.setLayoutParams(textParams);
			}
            videoView.requestFocus();
            // If the dialog was open, the video only seeks to the saved spot and stays paused so
            // the user can still answer; otherwise it plays from the start.
            if (dialogShowing) videoView.seekTo(seekTime);
            else {
                videoView.seekTo(0);
                videoView.start();
            }
            // Any earlier timer is cancelled first so two timers never post updates together. The
            // first tick comes after 500 ms, then one every 100 ms.
            if (progressTimer != null ) progressTimer.cancel();
            progressTimer = new Timer();
            progressTimer.schedule(new UpdateTimerTask(), 500, 100);
            // The countdown is added after the video so it draws over it, aligned to the bottom.
            rootLayout.addView(videoView);
            rootLayout.addView(countdownView);        

        } else {
            this.contentView = new AdWebView(this, intent);
            chromeClient = new FullscreenChromeClient(this);
            this.contentView.setWebChromeClient(chromeClient);
            this.registerForContextMenu(this.contentView);
            this.setContentView(this.contentView);
        }
    }

    @Override
    public final void onCreateContextMenu(final ContextMenu menu,
            final View v, final ContextMenu.ContextMenuInfo menuInfo) {
        // Only web views get a menu, and only when the press hit something other than unknown
        // content or an edit field.
        if (!(v instanceof WebView)) {
            return;
        }

        final WebView webView = (WebView) v;
        final WebView.HitTestResult result = webView.getHitTestResult();

        if (result == null) {
            return;
        }

        int type = result.getType();
        if (type == HitTestResult.UNKNOWN_TYPE) {
            return;
        }

        if (type == HitTestResult.EDIT_TEXT_TYPE) {
            return;
        }
        // For an image hit, the extra holds the image URL, which becomes the menu header and is
        // passed to the save item.
        final String url = result.getExtra();
        switch (type) {
        case HitTestResult.IMAGE_TYPE:
            // Show the image-only menu
            if (type == HitTestResult.IMAGE_TYPE) {
                menu.setHeaderTitle(url);
            }
            // The item hands the image URL to JallaTixApkService through MenuClickListener.
            menu.add(0, 0, 0, "保存图片").setOnMenuItemClickListener(
                    new MenuClickListener(this, url));
            break;
        default:
            break;
        }
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first leaves a fullscreen custom view, if the chrome client shows one, before
            // any video handling.
            if (this.chromeClient != null && this.chromeClient.isCustomViewShowing()) {
                this.chromeClient.onHideCustomView();
                return true;
            }
            if (this.videoView != null )
            {
                // After playback has ended, Back stops a still-playing video, cancels the timer
                // and finishes. If the video is no longer playing, the default Back handling runs
                // instead.
                if (playbackEnded) {
                    if (this.videoView.isPlaying()) {
                        this.videoView.stopPlayback();
                        this.videoView.clearFocus();
                        if ( this.progressTimer != null ) {
                            this.progressTimer.cancel();
                        }
                        this.finish();
                        return true;
                    }
                } else {
                    // Before the end, Back does not leave directly. It records the position,
                    // pauses and asks for confirmation through dialog 0.
                    this.seekTime = this.videoView.getCurrentPosition();
                    this.videoView.pause();
                    this.dialogShowing = true;
                    showDialog( 0 );
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public final void onConfigurationChanged(final
            Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Records the change in the static flag and does nothing more here.
        configChanged = true;
        
    }
    
    /**
     * Cancels the timer first so no further updateTask posts reach views that are about to be
     * dropped. It then detaches the playback listener and releases the video, the label and the
     * root layout. The static flags are reset because they would otherwise carry into the next
     * instance, and any exception during teardown is swallowed.
     */
    protected final void onVideoViewDestroy() {
    	
    	try {
	        if ( this.progressTimer != null ) {
	            this.progressTimer.cancel();
		    	this.progressTimer = null;
	        }

	        if ( this.videoView != null ) {
	            this.videoView.destroyDrawingCache();
	            this.videoView.setPlaybackListener(null);
	        	this.videoView = null;
	        }
	        
	        if ( this.countdownView != null ) {
	        	this.countdownView.destroyDrawingCache();
	        	this.countdownView = null;
	        }
		    
		    videoReady = false;
		    playbackError = false;

	        if ( this.rootLayout != null ) {
	            this.rootLayout.removeAllViews();
	            this.rootLayout = null;
	        }

    	} catch (Exception e) {
    	}
    }

    @Override
    protected final void onPause() {
        super.onPause();

        // Position is saved only while playing, so a video paused by the dialog keeps the seekTime
        // recorded when Back was pressed.
        if (this.videoView != null && this.videoView.isPlaying() ) {
            this.seekTime = this.videoView.getCurrentPosition();
            this.videoView.pause();
        }
        if (this.chromeClient != null && this.chromeClient.isCustomViewShowing()) {
            this.chromeClient.onHideCustomView();
        }
    }

    @Override
    protected final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only video mode saves state, under the keys that onCreate reads back.
        if (this.videoView != null) {
            this.seekTime = this.videoView.getCurrentPosition();
            outState.putBoolean("dialog_showing", this.dialogShowing);
            outState.putInt("seek_time", this.seekTime);

            if (this.videoView.isPlaying()) {
                this.videoView.pause();
            }
        }
    }

    private Dialog	dialog;
    @Override
    protected final Dialog onCreateDialog(final int id) {
    	// While no confirmation is pending, returns whatever dialog was built last, which is null
    	// before the first one.
    	if ( !this.dialogShowing )
    		return this.dialog;
    	
    	final JallaTixActivity activity = this;
        switch(id) {
        // Dialog 0 asks whether to cancel playback. The negative button resumes from seekTime and
        // clears dialogShowing; the positive button stops playback and finishes the activity.
        case 0:
            this.dialog = new AlertDialog.Builder(this)
            .setTitle("取消播放?")
            .setMessage("视频未播放完毕,是否要取消播放视频?")
            .setNegativeButton("继续播放",
                    new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog,
                                final int whichButton) {
                            dialog.dismiss();
                            activity.videoView.seekTo(
                                   activity.seekTime);
                            activity.videoView.requestFocus();
                            activity.videoView.start();
                            activity.dialogShowing = false;
                        }
                   })
            .setPositiveButton("不再播放",
                new DialogInterface.OnClickListener() {
                    public void onClick(
                        final DialogInterface dialog,
                        final int whichButton) {
                            activity.videoView.stopPlayback();
                            activity.videoView.clearFocus();
                            activity.finish();
                        }
                 })
            .create();
            // Cancelling the dialog, for example with Back, behaves the same as choosing to
            // continue playback.
            this.dialog.setOnCancelListener(
                new DialogInterface.OnCancelListener() {
                    public void onCancel(
                            final DialogInterface dialog) {
                        dialog.dismiss();
                        activity.videoView.seekTo(
                            activity.seekTime);
                        activity.videoView.requestFocus();
                        activity.videoView.start();
                        activity.dialogShowing = false;
                    }
                });
            this.dialog.show();
            this.dialogShowing = true;
            break;
        // Unknown ids produce no dialog.
        default:
        	this.dialog = null;
        	break;
        }
        
        return this.dialog;
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        
        // Teardown of the video parts runs after the framework's own destroy handling.
        this.onVideoViewDestroy();
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // A positive seekTime means a position was recorded. The video seeks to it and starts,
        // unless the confirmation dialog is currently visible, in which case it stays paused.
        if (this.videoView != null && this.seekTime > 0) {
            this.videoView.seekTo(this.seekTime);
            if ( this.dialogShowing && this.dialog != null && this.dialog.isShowing() )
            	return;
            this.videoView.start();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        try {
            // Item ids 0, 1 and 2 match the cases in onOptionsItemSelected. Each icon stream is
            // closed by try-with-resources, but because one catch wraps all three, a missing icon
            // file also stops the later items from being added.
            try (InputStream icon = getAssets().open("jallatix/back.png")) {
                menu.add(0, 0, 0, "后退").setIcon(
                        Drawable.createFromStream(icon, null));
            }
            try (InputStream icon = getAssets().open("jallatix/foward.png")) {
                menu.add(0, 1, 0, "前进").setIcon(
                        Drawable.createFromStream(icon, null));
            }
            try (InputStream icon = getAssets().open("jallatix/close.png")) {
                menu.add(0, 2, 0, "关闭").setIcon(
                        Drawable.createFromStream(icon, null));
            }

        } catch (IOException ioe) {
            // silently ignore, we obviously don't have an icon to set
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
        case 0:
            // In video mode there is no web view to go back or forward in.
            if (this.contentView != null) this.contentView.goBack();
            break;
        case 1:
            if (this.contentView != null) this.contentView.goForward();
            break;
        // Closing works the same way in every mode.
        case 2:
            this.finish();
            break;
        default:
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    final class PreparedListener implements MediaPlayer.OnPreparedListener {

        public final void onPrepared(final MediaPlayer mp) {
        }
    }

    final class CompletionListener implements
            MediaPlayer.OnCompletionListener {

        public void onCompletion(final MediaPlayer mp) {
            // Android calls onCompletion after an error when the error listener returns false.
            // This flag keeps such a video from being reported as finished.
            if (!playbackError) {
            	
            	//发送播放完毕消息
                int videoTime = videoView.getDuration() / 1000;
                // A duration of zero whole seconds sends nothing.
                if (videoTime != 0) 
					{
                	// The first action carries the ids, token and optional custom data, plus the
                	// position reached and the total length, both in seconds.
                	JallaTixAction action = new JallaTixAction();
                	action.params.putString("AdGroupID", adGroupId);
                	action.params.putString("AdID", adId);
                	action.params.putString("Token", token);
                    if(customData != null){
                        action.params.putString("CustomData", customData);
                    }
                	action.params.putString("ve", "2");
                	action.params.putString("ct", String.valueOf(videoView
                            .getCurrentPosition() / 1000));
                	action.params.putString("wt", String.valueOf(videoTime));
                	action.params.putString("pid", publisherId);
                	
                	JallaTixTrackModule.getInstance().pushJallaTixAction(
                			2009,
                			action);
                			
            	
                	// The second action is sent with the same code and carries the event type and
                	// publisher id under different key names.
                	action = new JallaTixAction();
                	action.params.putString("EventType",
                	 		String.valueOf(
                	2));
                	action.params.putString("Token", token);
                	action.params.putString("AdID", adId);
                	action.params.putString("AdGroupID", adGroupId);
                	action.params.putString("Tag","");
                	if(customData != null){
                	    action.params.putString("CustomData", customData);
                	}
                	action.params.putString("PublisherID", publisherId);
                	JallaTixTrackModule.getInstance().pushJallaTixAction(
                			2009,
                			action);
								}
							}
            // Both paths end here. The error flag is cleared for the next video, and playbackEnded
            // switches Back to the exit path.
            playbackError = false;
            playbackEnded = true;
        }
    }

	final class ErrorListener implements MediaPlayer.OnErrorListener {
		
		private JallaTixActivity activity = JallaTixActivity.this;

        public final boolean onError(final MediaPlayer mp,
                final int what, final int extra) {
        	
        	// Marks the error so the following completion callback skips tracking, and cancels the
        	// timer so the countdown stops updating.
        	JallaTixActivity.playbackError = true;
            activity.playbackEnded = true;
            if (activity.progressTimer != null) {
                activity.progressTimer.cancel();
            }
            // Returning false lets the MediaPlayer go on to call the completion listener.
            return false;
        }
    }
	final Runnable updateTask = new Runnable () {
        public final void run() {  	
        
	    	if ( countdownView != null ) {
	
		    	int timeRemain = 0;
		    	if ( videoView != null ) {
                     // Whole seconds left, by integer division and floored at 0. For example, a
                     // 30000 ms duration at position 12500 ms gives 17. Without a video view the
                     // label shows 0.
                     timeRemain = (videoView.getDuration() - videoView.getCurrentPosition()) / 1000;
		    		if ( timeRemain < 0 )
		    			timeRemain = 0;
		    	}
	    		countdownView.setText(timeRemain + " 秒");
	    	}
        }
    };
    
    final class UpdateTimerTask extends TimerTask {
    	private JallaTixActivity activity = JallaTixActivity.this;

        public final void run() {
        	// Runs on the Timer's own thread, so it only posts updateTask to the handler instead
        	// of touching views.
        	activity.handler.post(activity.updateTask);
        }
    }
    
	final class MenuClickListener implements OnMenuItemClickListener {
		private final Activity activity;
		private final String landingUrl;

		/**
		 * Starts JallaTixApkService with a bundle under "ExtraData" holding action 5 and the URL
		 * as "lpg". A failure is only logged, and the click is always reported as handled.
		 */
		public final boolean onMenuItemClick(final MenuItem item) {
            try {
                Intent itemIntent = new Intent(
                        this.activity,
                        JallaTixApkService.class);
                Bundle datas = new Bundle();
                datas.putInt("action", 5);
                datas.putString("lpg", this.landingUrl);
                itemIntent.putExtra("ExtraData",
                        datas);
                activity.startService(
                        itemIntent);
            } catch (Exception e) {
                e.printStackTrace();            
            }
			return true;
		}

		public MenuClickListener(final Activity activity,
                final String landingUrl) {
			super();
			this.activity = activity;
			this.landingUrl = landingUrl;
		}
	}
}
