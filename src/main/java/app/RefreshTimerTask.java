/*
 * Timer task that calls the screen's onTick on each run, on the Timer's thread.
 */
package app;

import java.util.TimerTask;

final class RefreshTimerTask extends TimerTask {

	private CategoryScreen screen;

	public RefreshTimerTask(CategoryScreen s) {
		screen = s;
	}

	public final void run() {
		screen.onTick();
	}
}
