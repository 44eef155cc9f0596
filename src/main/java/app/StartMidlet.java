package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.xml.rpc.JAXRPCException;

import unnamed.ScrollIndicator;

public class StartMidlet extends MIDlet {
  public Display display;
  public SplashCanvas mainScreen;
  public static unnamed.HelpView config;
  private ScrollIndicator gameCanvas;

  public StartMidlet() {
    System.gc();
    this.display = Display.getDisplay(this);
    this.mainScreen = new SplashCanvas(this);

    // The menu is shown before config is built. If HelpView throws JAXRPCException, the trace is
    // printed and config stays null.
    this.showScreen(this.mainScreen);

    try {
      config = new unnamed.HelpView();
    } catch (JAXRPCException e) {
      e.printStackTrace();
    }

  }

  public void startApp() {
    System.out.println("----111engine updates");
    // startApp runs again after every resume, so each call replaces gameCanvas with a new
    // ScrollIndicator and sets the bounds again.
    this.gameCanvas = new ScrollIndicator(this,this.mainScreen.menu);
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
    this.gameCanvas.reset();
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
