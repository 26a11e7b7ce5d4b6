/*
 * Checks game rules without an activity: a Shoji's hit rectangle and TimeCount running up or down
 * until its thread stops.
 */
package jp.dalsano.koukiuchiyama.shoji;

import static org.junit.Assert.*;

import org.junit.Test;

public class RulesTest {
	@Test
	public void shojiHitAreaIsHalfOpen() {
		Shoji s = new Shoji(null, 1, 2);	// x 92, y 164
		// The hit area runs from 92 to 155 across and from 164 to 227 down; one pixel past either
		// end misses.
		assertTrue(s.hitTest(92, 164));
		assertTrue(s.hitTest(155, 227));
		assertFalse(s.hitTest(156, 200));
		assertFalse(s.hitTest(100, 228));
		assertFalse(s.hitTest(91, 200));
		assertFalse(s.hitTest(100, 163));
	}

	static void waitForStop(TimeCount count) throws InterruptedException {
		// Polls for up to 5 seconds, 50 times at 100 ms, until the counting thread is cleared.
		for (int i = 0; i < 50 && count.t != null; i++) {
			Thread.sleep(100);
		}
		assertNull(count.t);
	}

	@Test
	public void timeCountsUpAndStopsAt999() throws Exception {
		TimeCount count = new TimeCount(ShojiView.MODE_TIME);
		count.second = 997;
		waitForStop(count);
		assertEquals(999, count.second);
	}

	@Test
	public void timeCountsDownAndStopsAtZero() throws Exception {
		TimeCount count = new TimeCount(ShojiView.MODE_BREAK);
		count.second = 2;
		waitForStop(count);
		assertEquals(0, count.second);
	}
}
