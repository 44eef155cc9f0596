/*
 * Timer task whose each run calls tick on the GameCanvas it was given.
 */
package app;

import java.util.TimerTask;

final class TickTask extends TimerTask {
    private GameCanvas owner;

    public TickTask(GameCanvas owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.tick();
    }
}
