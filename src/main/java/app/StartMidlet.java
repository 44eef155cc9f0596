package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.xml.rpc.JAXRPCException;

import unnamed.ScrollIndicator;

public class StartMidlet extends MIDlet {
  public Display display;
  public SplashCanvas splash;
  public static unnamed.HelpView client;
  private ScrollIndicator scrollIndicator;

  public StartMidlet() {
    System.gc();
    this.display = Display.getDisplay(this);
    this.splash = new SplashCanvas(this);

    // The splash is shown before client is built. If HelpView throws JAXRPCException, the trace is
    // printed and client stays null.
    this.showScreen(this.splash);

    try {
      client = new unnamed.HelpView();
    } catch (JAXRPCException e) {
      e.printStackTrace();
    }

  }

  public void startApp() {
    System.out.println("----111engine updates");
    // startApp runs again after every resume, so each call replaces scrollIndicator with a new
    // ScrollIndicator and sets the bounds again.
    this.scrollIndicator = new ScrollIndicator(this,this.splash.menu);
    ScrollIndicator.setBounds(240,320,2,300);
  }

  public void pauseApp() {
  }

  public void destroyApp(boolean unconditional) {
    try {
      System.gc();
      this.notifyDestroyed();
    } catch (Exception e) {
    }

  }

  public final void showDefaultScreen() {
    this.setScreen(ScrollIndicator.defaultScreen());
  }

  public final void resetGame() {
    this.scrollIndicator.reset();
  }

  public static void pauseGame() {
    ScrollIndicator.pause();
  }

  public final void setScreen(Displayable d) {
    this.display.setCurrent(d);
  }

  public final void showScreen(Displayable d) {
    this.display.setCurrent(d);
  }
}
