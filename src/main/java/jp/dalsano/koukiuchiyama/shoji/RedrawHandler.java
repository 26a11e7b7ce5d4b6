package jp.dalsano.koukiuchiyama.shoji;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * Redraw loop on the main looper: invalidates the view frameRate times a second, so that its
 * onDraw, which runs the game, keeps running.
 */
class RedrawHandler extends Handler {
	private View view;
	private int delayTime;

	public RedrawHandler(View view, int frameRate) {
		super(Looper.getMainLooper());
		this.view = view;
		// Whole milliseconds between frames, truncated: a frameRate of 30 gives 33; a frameRate of
		// 0 throws ArithmeticException.
		this.delayTime = 1000 / frameRate;
	}

	public void start() {
		sendEmptyMessage(0);
	}

	@Override
	public void handleMessage(Message msg) {
		view.invalidate();
		// Each message posts the next, so one start() keeps the loop running.
		sendEmptyMessageDelayed(0, delayTime);
	}
}
