/*
 * Timer task that asks its SplashCanvas to repaint each time it fires.
 */
package app;

import java.util.TimerTask;

final class RepaintTask2 extends TimerTask{
  private SplashCanvas component;
  
  
  public RepaintTask2(SplashCanvas component) {
    this.component = component;
  }
  
 
  public final void run() {
    component.requestRepaint();
  }
}
