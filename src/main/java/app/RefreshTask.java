/*
 * Timer task that calls advanceFrame on the given WordCanvas each run.
 */
package app;

import java.util.TimerTask;

final class RefreshTask extends TimerTask {

  private WordCanvas host;
  
  public RefreshTask(WordCanvas host) {
    this.host = host;
  }
  
  public void run() {
    host.advanceFrame();
  }
}
