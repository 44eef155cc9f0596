package app;

import java.util.TimerTask;

/**
 * Timer task that only repaints the given favourites canvas.
 */
final class RepaintTask extends TimerTask {

  private FavouriteCanvas host;
  
  public RepaintTask(FavouriteCanvas host) {
    this.host = host;
  }
  
  public void run() {
    host.repaint();
  }
}
