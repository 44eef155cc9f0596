package app;

import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;

/**
 * Timer task that only repaints the given canvas.
 */
final class RepaintTask extends TimerTask {

  private Canvas host;
  
  public RepaintTask(Canvas host) {
    this.host = host;
  }
  
  public void run() {
    host.repaint();
  }
}
