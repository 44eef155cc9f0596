/*
 * Timer task; each run calls advanceMarquee on the given ListMenu.
 */
package app;

import java.util.TimerTask;

final class UpdateTask extends TimerTask {
    private ListMenu target;

    public UpdateTask(ListMenu target) {
        this.target = target;
    }

    public final void run() {
        this.target.advanceMarquee();
    }
}
