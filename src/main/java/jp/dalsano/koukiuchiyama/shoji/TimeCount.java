package jp.dalsano.koukiuchiyama.shoji;

import java.util.Timer;
import java.util.TimerTask;

class TimeCount {
	protected Timer t;
	protected int second = 0;
	protected int modePtn;

	class TimerCountTask extends TimerTask {
		public void run() {
			setTime();
		}
	}

	public TimeCount(int mode) {
		// Daemon timer so it never keeps the process alive; the first tick fires immediately.
		t = new Timer(true);

		if (mode == ShojiView.MODE_TIME) {
			second = 0;
		}
		if (mode == ShojiView.MODE_BREAK) {
			second = 60;
		}

		modePtn = mode;

		// Scheduled after second and modePtn are set, so the first tick always counts.
		t.schedule(new TimerCountTask(), 0, 1000);
	}

	/**
	 * MODE_TIME counts up and stops at 999; MODE_BREAK counts down from 60 and stops at 0. Other
	 * modes never change second.
	 */
	public void setTime() {
		if (modePtn == ShojiView.MODE_TIME) {
			if (second < 999) {
				second += 1;
			}

			if (second == 999) {
				quitTime();
			}
		} else if (modePtn == ShojiView.MODE_BREAK) {
			if (second > 0) {
				second -= 1;
			}
			
			if (second == 0) {
				quitTime();
			}
		}
	}

	public void quitTime() {
		// t is null once the timer has stopped itself at 999 or 0; a later call does nothing.
		if (t != null) {
			t.cancel();
		}
		t = null;
	}
	
}
