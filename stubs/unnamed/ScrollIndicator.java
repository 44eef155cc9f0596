/*
 * Only the constructor, start() and defaultScreen() have an effect. The constructor stores its two
 * arguments in static fields, so the last instance built decides what both static calls use.
 * Either call made before any construction reads a null MIDlet, and Display.getDisplay or
 * notifyDestroyed then throws a NullPointerException.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the third-party ad SDK that the keypad program calls: ads are off. Queries answer
 * false or 0, setters and draws do nothing. It keeps the MIDlet and the screen handed to its
 * constructor: start() shows that screen, defaultScreen() (the exit screen) ends the MIDlet.
 */
public final class ScrollIndicator {
	private static MIDlet midlet;
	private static Displayable screen;

	public ScrollIndicator(MIDlet midlet, Displayable screen) {
		ScrollIndicator.midlet = midlet;
		ScrollIndicator.screen = screen;
	}

	public static void start() {
		Display.getDisplay(midlet).setCurrent(screen);
	}

	/** Exit: with no ad to show, the MIDlet ends and there is no screen to go to. */
	public static Displayable defaultScreen() {
		// notifyDestroyed returns normally, so the caller's code after defaultScreen() still runs
		// before the platform ends the MIDlet.
		midlet.notifyDestroyed();
		return null;
	}

	public static void reset() {}
	public static void pause() {}
	public static String currentItem() { return null; }

	public static boolean isEnabled() { return false; }
	public static boolean isAdsEnabled() { return false; }
	public static boolean isActive() { return false; }
	public static boolean isRunning() { return false; }
	public static boolean getMenuState() { return false; }
	public static boolean isTopActive() { return false; }
	public static boolean isBottomActive() { return false; }
	public static boolean isTopVisible() { return false; }
	public static boolean isBottomVisible() { return false; }
	public static boolean isTopPressed() { return false; }
	public static boolean isBottomPressed() { return false; }
	public static boolean isTopSelected() { return false; }
	public static boolean isBottomSelected() { return false; }
	public static boolean isTopAdsSelected() { return false; }
	public static boolean isBottomAdsSelected() { return false; }
	public static boolean isUpSelected() { return false; }
	public static boolean isDownSelected() { return false; }
	public static boolean isUpVisible() { return false; }
	public static boolean isDownVisible() { return false; }
	public static boolean isAtTop() { return false; }
	public static boolean isAtBottom() { return false; }
	public static boolean isUp() { return false; }
	public static boolean isDown() { return false; }
	public static boolean hasTop() { return false; }
	public static boolean hasBottom() { return false; }
	public static boolean hasTopAd() { return false; }
	public static boolean hasBottomAd() { return false; }
	public static boolean hasTopFocus() { return false; }
	public static boolean hasBottomFocus() { return false; }

	public static int topWidth() { return 0; }
	public static int topHeight() { return 0; }
	public static int bottomWidth() { return 0; }
	public static int bottomHeight() { return 0; }
	public static int getTopWidth() { return 0; }
	public static int getTopHeight() { return 0; }
	public static int getBottomWidth() { return 0; }
	public static int getBottomHeight() { return 0; }
	public static int getTopAdWidth() { return 0; }
	public static int getTopAdHeight() { return 0; }
	public static int getBottomAdWidth() { return 0; }
	public static int getBottomAdHeight() { return 0; }
	public static int getUpWidth() { return 0; }
	public static int getUpHeight() { return 0; }
	public static int getDownWidth() { return 0; }
	public static int getDownHeight() { return 0; }
	public static int scrollAmount() { return 0; }
	public static int bottomScroll() { return 0; }
	public static int topValue() { return 0; }
	public static int bottomValue() { return 0; }
	public static int getScrollCount() { return 0; }
	public static int getBlinkCount() { return 0; }
	public static int getCycleLength() { return 0; }
	public static int getRepeatLength() { return 0; }

	public static void setBounds(int width, int height, int top, int bottom) {}
	public static void layout(int width, int height, int top, int bottom) {}
	public static void limit(int value, int max) {}
	public static void limitOther(int value, int max) {}
	public static void setTopSize(int width, int height) {}
	public static void setBottomSize(int width, int height) {}
	public static void setTopAdSize(int width, int height) {}
	public static void setBottomAdSize(int width, int height) {}
	public static void setUpPosition(int width, int height) {}
	public static void setDownPosition(int width, int height) {}
	public static void setAnimating(boolean on) {}
	public static void setBlinking(boolean on) {}
	public static void setBlink(boolean on) {}
	public static void setCycleActive(boolean on) {}
	public static void setUp(boolean on) {}
	public static void setDown(boolean on) {}
	public static void setTopPressed(boolean on) {}
	public static void setBottomPressed(boolean on) {}
	public static void setTopSelected(boolean on) {}
	public static void setBottomSelected(boolean on) {}
	public static void setTopFocus(boolean on) {}
	public static void setBottomFocus(boolean on) {}
	public static void setTopAdsSelection(boolean on) {}
	public static void setBottomAdsSelection(boolean on) {}
	public static void setUpPressed(boolean on) {}
	public static void setDownPressed(boolean on) {}

	public static void drawTop(Graphics g) {}
	public static void drawBottom(Graphics g) {}
	public static void paintTop(Graphics g) {}
	public static void paintBottom(Graphics g) {}
	public static void paintTopAd(Graphics g) {}
	public static void paintBottomAd(Graphics g) {}
	public static void paintUp(Graphics g) {}
	public static void paintDown(Graphics g) {}

	public static void fireTop() {}
	public static void fireBottom() {}
	public static void activateTop() {}
	public static void activateBottom() {}
	public static void triggerUp() {}
	public static void triggerDown() {}
	public static void openTopAd() {}
	public static void openBottomAd() {}
}
