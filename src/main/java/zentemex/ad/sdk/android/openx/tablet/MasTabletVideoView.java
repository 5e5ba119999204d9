/*
 * Plays a video full screen, with no title bar, from the URL passed in the "movieUrl" intent
 * extra. onCreate builds a frame holding a black vertical layout with a VideoView and media
 * controller, sets the URI and starts playback. Any pause ends the activity, so playback never
 * resumes.
 */
package zentemex.ad.sdk.android.openx.tablet;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

public class MasTabletVideoView extends Activity {

	private String videoUrl;
	private VideoView videoView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// インテントから値を取得
		videoUrl = getIntent().getStringExtra("movieUrl");

		FrameLayout parentLayer = new FrameLayout(this);
		// requestWindowFeature must run before setContentView, or Android throws an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(parentLayer);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		LinearLayout videoLayout = new LinearLayout(this);
		videoLayout.setOrientation(LinearLayout.VERTICAL);
		videoLayout.setBackgroundColor(Color.BLACK);
		videoLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		videoView = new VideoView(this);
		MediaController mc = new MediaController(this);
		videoView.setMediaController(mc);

		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,	LinearLayout.LayoutParams.FILL_PARENT);
		layoutParam.gravity = Gravity.CENTER;
		
		// In portrait only, a 50-pixel top margin moves the video down from the top edge.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			layoutParam.topMargin = 50;
		}
		videoLayout.addView(videoView, layoutParam);

		videoView.setVideoURI(Uri.parse(videoUrl));
		videoView.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Completion only logs, so the activity stays open after the video ends.
				Log.d("debug", "VideoonCompletion");
			}
		});

		videoView.start();
		parentLayer.addView(videoLayout);
	}

	@Override
	protected void onPause() {
		// Because finish runs on every pause, leaving with Home closes the player.
		finish();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
