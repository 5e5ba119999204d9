package com.melvovel.traincontrolroomfree;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's surface: Robolectric's own holder returns null from lockCanvas. This one gives a canvas
 * on a bitmap the size of the view, keeps the last frame posted, and fires the callbacks as a window
 * would.
 */
@Implements(SurfaceView.class)
public class ShadowCanvasSurfaceView extends ShadowSurfaceView {

	public final CanvasHolder holder = new CanvasHolder();

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	public class CanvasHolder extends FakeSurfaceHolder {
		private Bitmap drawing;
		private volatile Bitmap posted;

		@Override
		public Canvas lockCanvas() {
			int w = Math.max(realView.getWidth(), 1), h = Math.max(realView.getHeight(), 1);
			if (drawing == null || drawing.getWidth() != w || drawing.getHeight() != h) {
				drawing = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			}
			return new Canvas(drawing);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			Bitmap last = posted;
			posted = drawing;
			drawing = last;
		}

		public Bitmap lastFrame() {
			return posted;
		}

		public void created() {
			for (SurfaceHolder.Callback c : getCallbacks()) {
				c.surfaceCreated(this);
				c.surfaceChanged(this, 0, realView.getWidth(), realView.getHeight());
			}
		}

		public void destroyed() {
			for (SurfaceHolder.Callback c : getCallbacks()) c.surfaceDestroyed(this);
		}
	}
}
