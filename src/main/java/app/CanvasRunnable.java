package app;

/**
 * Runs the canvas's category load off the event thread; see runBackgroundTask.
 */
final class CanvasRunnable implements Runnable {
    private GameCanvas owner;

    CanvasRunnable(GameCanvas owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.runBackgroundTask();
    }
}
