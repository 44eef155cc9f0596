/*
 * Timer task that calls tick() on the canvas it was given each time the timer fires.
 */
package app;

import java.util.TimerTask;

final class FrameTask extends TimerTask {

    private PuzzleCanvas canvas;

    public FrameTask(PuzzleCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        canvas.tick();
    }

}
