/*
 * Timer task; each run calls advanceFrame on the given HelpCanvas.
 */
package app;

import java.util.TimerTask;

final class RefreshTask2 extends TimerTask {
    private HelpCanvas target;

    public RefreshTask2(HelpCanvas target) {
        this.target = target;
    }

    public final void run() {
        this.target.advanceFrame();
    }
}
