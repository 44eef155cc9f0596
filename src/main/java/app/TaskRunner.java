/*
 * Runnable that calls runTask() on the given canvas from a new thread.
 */
package app;

final class TaskRunner implements Runnable {

    private PuzzleCanvas canvas;

    TaskRunner(PuzzleCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        canvas.runTask();
    }

}
